/*
 * An ArrayList of Object with no added state or behavior.
 */
package app.product;

import java.util.ArrayList;

public final class ProductList2 extends ArrayList<Object> {
    public ProductList2() {
        super();
    }
}
