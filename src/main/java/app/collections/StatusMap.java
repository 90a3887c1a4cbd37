package app.collections;

import java.util.LinkedHashMap;

/**
 * The splash screen's bookkeeping of what has finished loading: each loader (or font slot, or
 * font weight) maps to its state, kept in the order the entries were put.
 */
public class StatusMap<K, V> extends LinkedHashMap<K, V> {
}
