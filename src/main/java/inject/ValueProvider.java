package inject;

/**
 * Provides a value on demand; never null.
 */
public interface ValueProvider {

    Object get();
}
