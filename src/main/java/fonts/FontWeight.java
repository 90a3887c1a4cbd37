package fonts;

/**
 * The weights a font comes in, with their CSS-style numeric weight (100 to 900), which the font
 * request and the platform typeface both take.
 */
public enum FontWeight {
    THIN(100),
    EXTRA_LIGHT(200),
    LIGHT(300),
    REGULAR(400),
    MEDIUM(500),
    SEMI_BOLD(600),
    BOLD(700),
    EXTRA_BOLD(800),
    BLACK(900);

    public final int weight;

    FontWeight(int weight) {
        this.weight = weight;
    }
}
