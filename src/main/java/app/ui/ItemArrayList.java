/*
 * An empty raw ArrayList subclass that adds no behaviour of its own.
 */
package app.ui;

import java.util.ArrayList;

public final class ItemArrayList extends ArrayList {
}
