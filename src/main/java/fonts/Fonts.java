package fonts;

/**
 * FontLoader under the name some screens use.
 */
public class Fonts extends FontLoader {
}
