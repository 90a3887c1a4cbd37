package app.storage;

import java.util.ArrayList;

import app.model.Product;
import app.ui.WishlistFragment2;
import app.util.ErrorParser;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * {@link app.data.PreferenceStore} under the name WishlistFragment2 imports. The same name also
 * stands for the page's callback of a wishlist load (kind 16): the reply holds the products of the
 * requested ids (at most the first 100 of ids); they join the list, and the list is finished once
 * a request held every id. A failed load shows the error with a reload of the same ids.
 */
public class PreferenceStore extends app.data.PreferenceStore implements Z6.g_2 {
    public final WishlistFragment2 fragment;
    public final ArrayList<Long> ids;
    public final ArrayList requestedIds;
    public final int kind;

    public PreferenceStore(WishlistFragment2 fragment, ArrayList<Long> ids, ArrayList requestedIds, int kind) {
        this.fragment = fragment;
        this.ids = ids;
        this.requestedIds = requestedIds;
        this.kind = kind;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) {
            return;
        }
        LogUtils.onRequestFinished();
        endLoading();
        if (response.a.e() && response.b != null) {
            ArrayList<Product> products = (ArrayList<Product>) response.b;
            fragment.loadedProducts.addAll(products);
            fragment.loadedProductCount = fragment.loadedProducts.size();
            fragment.productsListFinished = requestedIds.size() >= ids.size();
            fragment.adapter.d();
            if (fragment.loadedProducts.isEmpty()) {
                fragment.setMessageVisible(true);
            }
        } else {
            WishlistFragment2.showLoadError(fragment, ids, ErrorParser.parse(response, StringResources.getString(R.string.error_shop_generic)).getErrorMessage());
        }
    }

    @Override
    public final void q(Z6.d_2 call, Throwable throwable) {
        if (call.r()) {
            return;
        }
        endLoading();
        WishlistFragment2.showLoadError(fragment, ids, null);
    }

    /**
     * The load is over: the loading row at the end of the list goes (when products were already on
     * screen), else the loader that loadProducts chose.
     */
    private void endLoading() {
        fragment.productsLoading = false;
        ArrayList<Product> loaded = fragment.loadedProducts;
        if (!loaded.isEmpty() && loaded.get(loaded.size() - 1) == null) {
            loaded.remove(loaded.size() - 1);
            fragment.adapter.g(loaded.size());
        } else {
            WishlistFragment2.updateLoadingState(fragment);
        }
    }
}
