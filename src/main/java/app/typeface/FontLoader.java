package app.typeface;

/**
 * fonts.FontLoader under the name some screens use.
 */
public class FontLoader extends fonts.FontLoader {
}
