package app.helpers;

/**
 * app.helpers.CrashReporter under the name the wishlist page calls it by (configure, log).
 */
public class CommonUtils extends CrashReporter {
}
