/*
 * Receives one page of products for the list fragment and updates its paging state. For any
 * uncanceled call, it clears the loading flag. It then either posts a trim of the last loaded item
 * or, when nothing is loaded, refreshes the loader state. A good response logs one view_item_list
 * event, advances the offset, records whether more pages remain and posts a PostAction to apply
 * the page. Errors and failures go to the fragment's failure handler with the stored id, index and
 * name.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import catalog.CategoryData;
import config.AnalyticsTracker;
import app.util.ErrorParser;
import app.network.ApiCall;
import app.network.ApiResponse;
import app.network.ResultCallback;
import app.helpers.CrashReporter;
import tasks.PostAction;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Handles one page of products. kind 0 logs the category id and name and reports errors through
 * onBrandProductsLoadFailed. Other kinds log the brand, store the brand name and report through
 * onCategoryProductsLoadFailed. Both follow the same paging rules.
 */
public final class ProductListCallback implements ResultCallback {
    public final Context context;
    public final int index;
    public final long id;
    public final String name;
    public final ProductListFragment owner;
    public final int kind;

    public ProductListCallback(ProductListFragment productListFragment, Context currentContext, long id, int adapterPosition, String attributeDisplayName, int kind) {
        this.kind = kind;
        this.owner = productListFragment;
        this.context = currentContext;
        this.id = id;
        this.index = adapterPosition;
        this.name = attributeDisplayName;
    }

    @Override
    public final void onResponse(ApiCall call, ApiResponse response) {
        CategoryData categoryData;
        Context currentContext = this.context;
        // Holds this.id, which analytics logs as text, e.g. 42 becomes "42".
        long length = this.id;
        ProductListFragment productListFragment = this.owner;
        // Defaults to finished and is cleared only when a full page arrives.
        boolean z = true;
        switch (this.kind) {
            case 0:
                // Canceled calls leave isProductsLoading, the offset and the list untouched.
                if (!call.isCanceled()) {
                    LogUtils.onRequestFinished();
                    productListFragment.isProductsLoading = false;
                    // The trim is posted rather than done inline, so it runs on the view's queue
                    // before the PostAction posted below.
                    if (!productListFragment.loadedProducts.isEmpty()) {
                        productListFragment.productsRecyclerView.post(new ListTrimTask(this, 1));
                    } else {
                        ProductListFragment.updateLoaderState(productListFragment);
                    }
                    // A successful status with a null body is treated as an error, and the
                    // fallback message is err_loading_category.
                    if (!response.raw.isSuccessful() || (categoryData = (CategoryData) response.body) == null) {
                        String[] errorMessage = ErrorParser.parse(response, StringResources.getString(R.string.err_loading_category)).getErrorMessage();
                        // Kind 0 reports to onBrandProductsLoadFailed with the parsed messages;
                        // onFailure passes null instead.
                        ProductListFragment.onBrandProductsLoadFailed(this.owner, this.context, this.id, this.index, this.name, errorMessage);
                        return;
                    }
                    // analyticsViewSent limits view_item_list to the first successful page while
                    // the flag stays set.
                    if (!productListFragment.analyticsViewSent) {
                        Bundle bundle = new Bundle();
                        bundle.putString("item_category", String.valueOf(length));
                        String categoryName = categoryData.getCategoryName();
                        bundle.putString("item_category_name", categoryName);
                        AnalyticsTracker.logEvent(currentContext, "view_item_list", bundle);
                        productListFragment.analyticsViewSent = true;
                    }
                    // The offset grows by the page size, and 100 or more products means more may
                    // follow. Example: offset 200 plus a page of 40 gives 240 and finished true; a
                    // page of 100 gives 300 and finished false.
                    productListFragment.productsLoadingOffset += categoryData.getProducts().size();
                    if (categoryData.getProducts().size() >= 100) {
                        z = false;
                    }
                    productListFragment.isProductsListFinished = z;
                    // Computed now, before the posted trim and PostAction run, from the list size
                    // at this moment plus the new page.
                    productListFragment.loadedProductsListSize = productListFragment.loadedProducts.size() + categoryData.getProducts().size();
                    // Case 9 of PostAction receives the whole response in order to apply the page.
                    productListFragment.productsRecyclerView.post(new PostAction(this, 9, response));
                    return;
                }
                return;
            default:
                if (!call.isCanceled()) {
                    LogUtils.onRequestFinished();
                    productListFragment.isProductsLoading = false;
                    if (!productListFragment.loadedProducts.isEmpty()) {
                        productListFragment.productsRecyclerView.post(new ListTrimTask(this, 0));
                    } else {
                        ProductListFragment.updateLoaderState(productListFragment);
                    }
                    // Same checks as kind 0, except that the body is cast at each use instead of
                    // being held in a local.
                    if (!response.raw.isSuccessful() || response.body == null) {
                        String[] errorMessage2 = ErrorParser.parse(response, StringResources.getString(R.string.err_loading_category)).getErrorMessage();
                        ProductListFragment.onCategoryProductsLoadFailed(this.owner, this.context, this.id, this.index, this.name, errorMessage2);
                        return;
                    } else {
                        if (!productListFragment.analyticsViewSent) {
                            Bundle bundle = new Bundle();
                            bundle.putString("item_brand", String.valueOf(length));
                            String brandName = ((CategoryData) response.body).getBrandName();
                            bundle.putString("item_brand_name", brandName);
                            AnalyticsTracker.logEvent(currentContext, "view_item_list", bundle);
                            productListFragment.analyticsViewSent = true;
                        }
                        productListFragment.productsLoadingOffset += ((CategoryData) response.body).getProducts().size();
                        if (((CategoryData) response.body).getProducts().size() >= 100) {
                            z = false;
                        }
                        productListFragment.isProductsListFinished = z;
                        productListFragment.loadedProductsListSize = productListFragment.loadedProducts.size() + ((CategoryData) response.body).getProducts().size();
                        // Also keeps the brand name on the fragment and copies it to the
                        // MainActivity behind mainActivityCallback; the cast throws if that
                        // callback is of another type.
                        productListFragment.loadedBrandName = ((CategoryData) response.body).getBrandName();
                        ((MainActivity) productListFragment.mainActivityCallback).loadedBrandName = productListFragment.loadedBrandName;
                        productListFragment.productsRecyclerView.post(new PostAction(this, 10, response));
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onFailure(ApiCall call, Throwable t) {
        ProductListFragment productListFragment = this.owner;
        switch (this.kind) {
            case 0:
                if (!call.isCanceled()) {
                    CrashReporter.report(t, t);
                    productListFragment.isProductsLoading = false;
                    if (!productListFragment.loadedProducts.isEmpty()) {
                        // Both kinds of ListTrimTask remove the last item identically, so the kind
                        // number posted here does not matter.
                        productListFragment.productsRecyclerView.post(new ListTrimTask(this, 0));
                    } else {
                        ProductListFragment.updateLoaderState(productListFragment);
                    }
                    // A transport failure has no parsed messages, so null is passed as the error
                    // list.
                    ProductListFragment.onBrandProductsLoadFailed(this.owner, this.context, this.id, this.index, this.name, null);
                    return;
                }
                return;
            default:
                if (!call.isCanceled()) {
                    CrashReporter.report(t, t);
                    productListFragment.isProductsLoading = false;
                    if (!productListFragment.loadedProducts.isEmpty()) {
                        productListFragment.productsRecyclerView.post(new ListTrimTask(this, 1));
                    } else {
                        ProductListFragment.updateLoaderState(productListFragment);
                    }
                    ProductListFragment.onCategoryProductsLoadFailed(this.owner, this.context, this.id, this.index, this.name, null);
                    return;
                }
                return;
        }
    }
}
