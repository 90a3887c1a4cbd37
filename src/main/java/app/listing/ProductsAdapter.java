package app.listing;

import java.util.ArrayList;

/**
 * The rows of a product list whose taps go to RecyclerClickListener (kinds 7 to 9: remove a row,
 * add a product, add it to the cart); the screen behind it is a ProductsCallback. The list screen
 * that shows it says how the rows look.
 */
public abstract class ProductsAdapter extends A0.M_2 {
    /** The products shown (app.model.Product). */
    public ArrayList items;
    /** The screen the rows act on (a ProductsCallback). */
    public Object fragment;
    /** The id of the product being added, -1 when none; taps wait while one is. */
    public long selectedId = -1L;

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }
}
