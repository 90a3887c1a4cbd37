package common;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Iterator;

/**
 * Error helpers: recording a caught error as non-fatal, and the error for a list that should
 * have been empty.
 */
public final class Errors {

    private Errors() {
    }

    /**
     * Records error as non-fatal; cause is the same throwable as passed by the callers.
     */
    public static void report(Throwable error, Throwable cause) {
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    /**
     * The error for a list that holds an element where none was expected; names that element.
     */
    public static IllegalArgumentException unexpectedElement(Iterator<?> iterator) {
        return new IllegalArgumentException("Expected no elements, but found " + iterator.next());
    }
}
