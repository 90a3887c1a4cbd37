package callback;

import android.content.Context;

import java.util.ArrayList;

import app.helpers.CrashReporter;
import app.model.Product;
import app.network.ApiCall;
import app.network.ApiResponse;
import app.util.ErrorParser;
import app.network.ResultCallback;
import app.ui.AppendProductsRunnable;
import app.ui.LoadMoreCallback;
import app.ui.ProductListFragment;
import app.ui.RemoveLastItemTask;
import nl.garlatro.app.R;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Handles one page of a product list given by ids (getProductsByIds): the products of up to 100
 * ids from offset. The list is finished when the page reaches the last id. The page is added by a
 * posted AppendProductsRunnable, which puts the products in the order of the ids when postSorting
 * is set. The request's values are assigned to the fields before the call is made.
 */
public final class ProductsByIdsCallback extends LoadMoreCallback implements ResultCallback<ArrayList<Product>> {
    public ProductListFragment fragment;
    public Context context;
    public long[] productIds;
    public int offset;
    public String sorting;
    public Long categoryId;
    public Boolean postSorting;

    @Override
    public final void onResponse(ApiCall<ArrayList<Product>> call, ApiResponse<ArrayList<Product>> response) {
        if (call.isCanceled()) {
            return;
        }
        LogUtils.onRequestFinished();
        finishLoading();
        if (!response.raw.isSuccessful() || response.body == null) {
            String[] errorMessage = ErrorParser.parse(response, StringResources.getString(R.string.load_failed_message)).getErrorMessage();
            ProductListFragment.onProductsByIdsLoadFailed(fragment, context, productIds, offset, sorting, categoryId, postSorting, errorMessage);
            return;
        }
        // Each page covers the next 100 ids, whatever the shop found for them.
        fragment.productsLoadingOffset = offset + 100;
        fragment.isProductsListFinished = offset + 100 >= productIds.length;
        fragment.loadedProductsListSize = fragment.loadedProducts.size() + response.body.size();
        fragment.productsRecyclerView.post(new AppendProductsRunnable(this, postSorting, offset, productIds, response));
    }

    @Override
    public final void onFailure(ApiCall<ArrayList<Product>> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        CrashReporter.report(t, t);
        finishLoading();
        ProductListFragment.onProductsByIdsLoadFailed(fragment, context, productIds, offset, sorting, categoryId, postSorting, null);
    }

    /** Clears the loading flag and takes away the loading row, or the loader of a first page. */
    private void finishLoading() {
        target = fragment;
        fragment.isProductsLoading = false;
        if (!fragment.loadedProducts.isEmpty()) {
            fragment.productsRecyclerView.post(new RemoveLastItemTask(this, 1));
        } else {
            ProductListFragment.updateLoaderState(fragment);
        }
    }
}
