/*
 * A raw ArrayList subtype with a default constructor and one that takes an initial capacity.
 */
package app.ui;

import java.util.ArrayList;

public final class ItemList extends ArrayList {

    public boolean hasNegativeSize() {
        return size() < 0;
    }

    public ItemList() {
        super();
    }
    public ItemList(int size) {
        super(size);
    }
}
