package encoding;

import java.io.File;

/**
 * Writes loaded data (an image stream) to a cache file; true when it was written.
 */
public interface DataEncoder {

    boolean encode(Object data, File file, EncodeOptions options);
}
