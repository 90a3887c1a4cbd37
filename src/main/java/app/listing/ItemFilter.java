/*
 * Predicate that chooses its test by a kind number fixed at construction, casting the object to
 * the type that kind expects before testing it.
 */
package app.listing;

import app.model.Product;

import nl.garlatro.app.model.CartItem;

import nodes.HtmlElement;
import nodes.HtmlNode;

import java.util.Objects;
import java.util.function.Predicate;

public final class ItemFilter implements Predicate {
    public final int kind;

    public ItemFilter(int kind) {
        this.kind = kind;
    }

    // 0: non-null products, 1: gift cart items, otherwise: element nodes
    @Override
    public final boolean test(Object o) {
        boolean result = true;
        switch (kind) {
            case 0 -> {
                // A null passes the cast and yields false. A non-null object of another type
                // throws ClassCastException.
                if (!Objects.nonNull((Product) o)) result = false;
            }

            case 1 -> {
                // A null here throws when isGift is called.
                result = ((CartItem) o).isGift();
            }

            default -> {
                // Returns at once, and isInstance gives false for null.
                return HtmlElement.class.isInstance((HtmlNode) o);
            }
        }

        return result;
    }
}
