/*
 * Puts a previously removed product back into a list when clicked. Action 0 targets a
 * RecentlyPurchasedFragment and drops the product's id from the stored list of deleted recently
 * purchased ids. Any other action targets a WishlistFragment2 and re-adds the product to its
 * wishlist store. In both cases the product is reinserted at the given position, and the
 * fragment's adapter gets f with that position.
 */
package app.ui;

import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import app.model.Product;

import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.ProductListStore;

public final class RestoreItemClickListener implements View.OnClickListener {
    /**
     * Cast to RecentlyPurchasedFragment for action 0 and to WishlistFragment2 otherwise, so it
     * must match the action or onClick throws ClassCastException.
     */
    public final m0.u_2 screen;
    public final Product item;
    public final int position;
    public final int action;

    public RestoreItemClickListener(m0.u_2 screen, Product item, int position, int action) {
        this.action = action;
        this.screen = screen;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                RecentlyPurchasedFragment recentlyPurchasedFragment = ((RecentlyPurchasedFragment) this.screen);
                Product product = this.item;
                int index = this.position;

                final long productId = product.getId();
                // The lock keeps the read, change and write of the stored list together against
                // other code synchronizing on the same class.
                synchronized (CustomerPreferences.class) {
                    // get list of deleted items if it exists
                    ArrayList deletedItems = ProductListStore.parseIdList(CustomerPreferences.getString("deleted_recently_purchased_products", null));

                    // A missing or empty list means nothing is written back.
                    if (deletedItems != null && !deletedItems.isEmpty()) {
                        // remove product from list, update preferences with new list
                        deletedItems.remove(Long.valueOf(productId));
                        Collections.sort(deletedItems);
                        CustomerPreferences.setString("deleted_recently_purchased_products", new Gson().toJson(deletedItems));
                    }
                }

                recentlyPurchasedFragment.setEmptyMessageVisible(false);
                // index must be between 0 and the list size, or add throws
                // IndexOutOfBoundsException.
                recentlyPurchasedFragment.recentlyPurchasedProducts.add(index, product);
                recentlyPurchasedFragment.adapter.f(index);
                break;
            default:
                WishlistFragment2 fragment = (WishlistFragment2) this.screen;
                ProductListStore store = fragment.wishlistStore;
                Product product2 = this.item;
                store.addProduct(product2);
                fragment.setMessageVisible(false);
                fragment.loadedProducts.add(position, product2);
                fragment.adapter.f(position);

                WishlistListener listener = fragment.listener;
                // The listener must be a WishlistFragment for this cast; a null listener is
                // skipped.
                if (listener != null) {
                    ((WishlistFragment) listener).updateTopBarCounts();
                }
                break;
        }
    }
}
