package app.collection;

import java.util.LinkedHashMap;

/**
 * The cells of the showcase list that share a row, by their offset in a block of eight: each
 * entry holds the two offsets of one row pair, in the order they are checked.
 */
public final class SpanMap extends LinkedHashMap<Integer, int[]> {
}
