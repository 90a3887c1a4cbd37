package streams;

import java.io.IOException;

/**
 * Keeps the IOException an image stream met while being read, so the decode can report it after
 * the fact; null while nothing went wrong.
 */
public final class ResultHolder {

    public IOException exception;
}
