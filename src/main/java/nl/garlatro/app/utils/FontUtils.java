package nl.garlatro.app.utils;

/**
 * Called by the splash screen before it builds each font request. The request's provider,
 * package and query are all given by then, so there is nothing left to prepare.
 */
public final class FontUtils {

    private FontUtils() {
    }

    public static void prepare() {
    }
}
