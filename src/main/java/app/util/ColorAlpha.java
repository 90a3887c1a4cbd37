package app.util;

/**
 * ColorHelper under the name WishlistFragment uses.
 */
public class ColorAlpha extends ColorHelper {
}
