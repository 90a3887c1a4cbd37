package app.common;

import nl.garlatro.app.R;

/**
 * The gender choices of the customer forms, kept as ints (EnumValues.values(2)): 1 male, 2 female.
 * A form shows the label and sends the API value.
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * The string resource of the choice's label.
     */
    public static int labelRes(int gender) {
        return gender == 1 ? R.string.gender_male : R.string.gender_female;
    }

    /**
     * The value the shop's API stores for the choice.
     */
    public static String apiValue(int gender) {
        return gender == 1 ? "male" : "female";
    }
}
