package collections;

import androidx.collection.ArrayMap;

/**
 * A small map kept in arrays (androidx ArrayMap), such as the drawer's selected items.
 */
public class CompactMap extends ArrayMap<Object, Object> {
}
