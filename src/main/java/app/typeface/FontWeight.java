/*
 * Repeats nine fonts.FontWeight weights, THIN to BLACK, as constants of an app.typeface interface.
 */
package app.typeface;

/**
 * The font weights (fonts.FontWeight) under the name some screens use.
 */
public interface FontWeight {
    /**
     * Each field is implicitly public static final and holds the same reference as its
     * fonts.FontWeight counterpart, so == treats both names as equal.
     */
    fonts.FontWeight THIN = fonts.FontWeight.THIN;
    fonts.FontWeight EXTRA_LIGHT = fonts.FontWeight.EXTRA_LIGHT;
    fonts.FontWeight LIGHT = fonts.FontWeight.LIGHT;
    fonts.FontWeight REGULAR = fonts.FontWeight.REGULAR;
    fonts.FontWeight MEDIUM = fonts.FontWeight.MEDIUM;
    fonts.FontWeight SEMI_BOLD = fonts.FontWeight.SEMI_BOLD;
    fonts.FontWeight BOLD = fonts.FontWeight.BOLD;
    fonts.FontWeight EXTRA_BOLD = fonts.FontWeight.EXTRA_BOLD;
    fonts.FontWeight BLACK = fonts.FontWeight.BLACK;
}
