package app.enums;

/**
 * The values of an enum kept as plain ints (1 for its first constant, 2 for the next ...): the forms
 * walk the gender choices this way (2 of them; app.common.ViewInflater gives each one's label and
 * API value).
 */
public final class EnumValues {

    private EnumValues() {
    }

    /**
     * The values 1 to count, in declaration order.
     */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
