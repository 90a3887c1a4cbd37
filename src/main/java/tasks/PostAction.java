package tasks;

import java.util.ArrayList;

import app.model.Product;
import app.network.ApiResponse;
import app.ui.ProductListCallback;
import app.ui.ProductListFragment;
import app.ui.RawEventTask;
import app.ui.SearchCallback;
import catalog.CategoryData;

/**
 * Adds one loaded page to a product list, posted on the list's view after the reply callback has
 * removed the loading row and updated the paging state. Kind 9 is a category page and 10 a brand
 * page (owner ProductListCallback), 11 a lookbook (owner RawEventTask; a lookbook comes in one
 * page), 12 a search page (owner SearchCallback). Each carries a CategoryData.
 */
public class PostAction implements Runnable {
    public final Object owner;
    public final int kind;
    public final ApiResponse response;

    public PostAction(Object owner, int kind, ApiResponse response) {
        this.owner = owner;
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final void run() {
        ProductListFragment fragment;
        ArrayList<Product> products;
        switch (kind) {
            case 9:
            case 10:
                fragment = ((ProductListCallback) owner).owner;
                products = ((CategoryData) response.body).getProducts();
                break;
            case 11:
                fragment = (ProductListFragment) ((RawEventTask) owner).owner;
                products = ((CategoryData) response.body).getProducts();
                break;
            default:
                fragment = ((SearchCallback) owner).fragment;
                products = ((CategoryData) response.body).getProducts();
                break;
        }
        if (products != null) {
            fragment.loadedProducts.addAll(products);
        }
        fragment.productsAdapter.notifyDataSetChanged();
        // The total is known once the last page is in.
        fragment.totalItemsCount = fragment.isProductsListFinished ? fragment.loadedProducts.size() : null;
        fragment.updateSearchTitle(fragment.toolbarTitle);
        fragment.updateItemCount(fragment.totalItemsCount);
        if (fragment.loadedProducts.isEmpty() && fragment.isProductsListFinished) {
            fragment.setEmptyState(true);
        }
    }
}
