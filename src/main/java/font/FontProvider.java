package font;

/**
 * fonts.FontLoader under the name some screens use.
 */
public class FontProvider extends fonts.FontLoader {
}
