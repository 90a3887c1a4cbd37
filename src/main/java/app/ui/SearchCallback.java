package app.ui;

import android.content.Context;

import java.util.ArrayList;

import app.helpers.CrashReporter;
import app.model.Product;
import catalog.CategoryData;
import app.network.ApiCall;
import app.network.ApiResponse;
import app.util.ErrorParser;
import app.network.ResultCallback;
import nl.garlatro.app.R;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;
import tasks.PostAction;

/**
 * Handles one page of search results (searchProducts): a page holding up to 100 products. It follows
 * the paging rules of ProductListCallback: the loading row or loader goes first, a page of 100
 * means more may follow, and the page itself is added by a posted PostAction (kind 12). A failed
 * page shows the error with a retry of the same request.
 */
public final class SearchCallback extends LoadMoreCallback implements ResultCallback<CategoryData> {
    public final ProductListFragment fragment;
    public final Context context;
    public final String input;
    public final Long brandId;
    public final Long categoryId;
    public final Double[] priceFilter;
    public final int offset;
    public final String sorting;

    public SearchCallback(ProductListFragment fragment, Context context, String input, Long brandId, Long categoryId, Double[] priceFilter, int offset, String sorting) {
        this.fragment = fragment;
        this.context = context;
        this.input = input;
        this.brandId = brandId;
        this.categoryId = categoryId;
        this.priceFilter = priceFilter;
        this.offset = offset;
        this.sorting = sorting;
        this.target = fragment;
    }

    @Override
    public final void onResponse(ApiCall<CategoryData> call, ApiResponse<CategoryData> response) {
        if (call.isCanceled()) {
            return;
        }
        LogUtils.onRequestFinished();
        finishLoading();
        ArrayList<Product> products = response.body == null ? null : response.body.getProducts();
        if (!response.raw.isSuccessful() || products == null) {
            String[] errorMessage = ErrorParser.parse(response, StringResources.getString(R.string.load_failed_message)).getErrorMessage();
            ProductListFragment.onSearchLoadFailed(fragment, context, input, brandId, categoryId, priceFilter, offset, sorting, errorMessage);
            return;
        }
        fragment.productsLoadingOffset += products.size();
        fragment.isProductsListFinished = products.size() < 100;
        fragment.loadedProductsListSize = fragment.loadedProducts.size() + products.size();
        fragment.productsRecyclerView.post(new PostAction(this, 12, response));
    }

    @Override
    public final void onFailure(ApiCall<CategoryData> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        CrashReporter.report(t, t);
        finishLoading();
        ProductListFragment.onSearchLoadFailed(fragment, context, input, brandId, categoryId, priceFilter, offset, sorting, null);
    }

    /** Clears the loading flag and takes away the loading row, or the loader of a first page. */
    private void finishLoading() {
        fragment.isProductsLoading = false;
        if (!fragment.loadedProducts.isEmpty()) {
            fragment.productsRecyclerView.post(new RemoveLastItemTask(this, 0));
        } else {
            ProductListFragment.updateLoaderState(fragment);
        }
    }
}
