package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's joinToString as called from Java with some arguments left at their defaults.
 */
public final class ListJoiner {

    private ListJoiner() {
    }

    /**
     * Joins items with separator, each turned into text by transform. defaults is the mask of the
     * arguments left at their defaults: bit 2 the prefix, bit 4 the postfix (no limit and no
     * truncation either way); a defaulted prefix or postfix is empty.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int defaults) {
        CharSequence start = (defaults & 2) != 0 ? "" : prefix;
        CharSequence end = (defaults & 4) != 0 ? "" : postfix;
        return CollectionsKt.joinToString(items, separator, start, end, -1, "...", transform);
    }
}
