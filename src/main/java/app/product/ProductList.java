/*
 * An ArrayList subclass that adds no members of its own.
 */
package app.product;

import java.util.ArrayList;

public final class ProductList extends ArrayList {
}
