package app.style;

/**
 * fonts.FontLoader under the name OrderDetailFragment uses.
 */
public class FontLoader extends fonts.FontLoader {
}
