package app.checks;

import android.text.TextUtils;

/**
 * Argument checks.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * Returns value; throws IllegalArgumentException when it is null or empty.
     */
    public static String requireNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
