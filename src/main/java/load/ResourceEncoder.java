package load;

import java.io.File;

/**
 * Writes a loaded resource to a cache file, and says how it is written.
 */
public interface ResourceEncoder {

    boolean encode(Object data, File file, Options options);

    /**
     * How the resource is written: 0 source, 1 transformed, 2 none.
     */
    int getEncodeStrategy(Options options);
}
