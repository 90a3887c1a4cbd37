/*
 * Handles the variant options response for a product chosen in a ProductListFragment. Both
 * callbacks clear the adapter's loading marker by setting stamp to -1 and refreshing the list. A
 * usable result needs a successful response whose first entry has options and variants and is not
 * entirely out of stock. In that case the product goes straight to the cart when every option has
 * a single value and the single-variant mode is HIDE or PREVIEW; otherwise the option picker
 * opens. Unusable data shows an alert, while an HTTP error or a transport failure shows a
 * snackbar.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;
import app.model.Product;
import app.helpers.CrashReporter;
import app.util.ErrorMessageExtractor;
import app.util.AlertDialogs;
import app.util.SnackbarFactory;
import app.model.ProductVariantInfo;

import java.util.ArrayList;

import nl.garlatro.app.model.gson.startup.config.ProductSettings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.utils.VariantUtils;

public final class ProductOptionsCallback implements ApiCallback<ArrayList<ProductVariantInfo>> {

    public final Context context;

    public final ProductListFragment fragment;

    public final Product product;

    public ProductOptionsCallback(final ProductListFragment fragment, final Context context, final Product product) {
        this.fragment = fragment;
        this.context = context;
        this.product = product;
    }

    @Override
    public final void onResponse(final ApiCall<ArrayList<ProductVariantInfo>> call, final ApiResponse<ArrayList<ProductVariantInfo>> response) {
        if (call.isCanceled()) return;

        LogUtils.logResponseReceived();

        final ProductListFragment fragment = this.fragment;

        fragment.productsAdapter.stamp = -1L;
        fragment.productsAdapter.notifyDataSetChanged();

        // isSuccess reflects only the HTTP result.
        boolean isSuccess = response.raw.isSuccessful() && response.body != null;
        // isFailure is cleared only when the data is usable, and together the two flags choose the
        // error path. For example, a successful response with an empty list leaves both true,
        // which shows the alert dialog.
        boolean isFailure = true;

        if (isSuccess) {
            final ArrayList<ProductVariantInfo> optionsRequest = response.body;
            // Only the first entry of the list is examined.
            final ProductVariantInfo firstVariant = optionsRequest.isEmpty() ? null : optionsRequest.get(0);

            if (firstVariant != null
                    && firstVariant.getOptions() != null
                    && !firstVariant.getOptions().isEmpty()
                    && firstVariant.getVariants() != null
                    && !firstVariant.getVariants().isEmpty()
                    && !VariantUtils.allOutOfStock(firstVariant.getVariants(), true)) {
                isFailure = false;

                // In HIDE or PREVIEW mode, a product whose options each have a single value needs
                // no picker, so it is added to the cart with those option ids.
                if (VariantUtils.isSingleValueOnly(firstVariant.getOptions(), firstVariant.getVariants())
                        && (AppConfigUtils.getShowSingleVariant2() == ProductSettings.SingleVariantMode.HIDE
                                || AppConfigUtils.getShowSingleVariant2() == ProductSettings.SingleVariantMode.PREVIEW)) {
                    ProductListFragment.addToCartWithOptions(fragment, product, firstVariant,
                            VariantUtils.getSingleValueOptionIds(firstVariant.getOptions(), firstVariant.getVariants()));
                } else {
                    final ArrayList<String> availableSizeOptionIds = new ArrayList<>();

                    // When only some attributes have a single value, their option ids are passed
                    // to the picker in the same two modes; in other modes the list stays empty.
                    if (VariantUtils.hasSingleValueAttribute(firstVariant.getOptions(), firstVariant.getVariants())
                            && (AppConfigUtils.getShowSingleVariant2() == ProductSettings.SingleVariantMode.HIDE
                            || AppConfigUtils.getShowSingleVariant2() == ProductSettings.SingleVariantMode.PREVIEW)) {
                        availableSizeOptionIds.addAll(VariantUtils.getSingleValueOptionIds(firstVariant.getOptions(), firstVariant.getVariants()));
                    }
                    ProductListFragment.showOptionPicker(fragment, product, firstVariant, availableSizeOptionIds);
                }
            }
        }

        if (isFailure) {
            // The response succeeded but offered no usable options, so a fixed message is shown in
            // a dialog.
            if (isSuccess) {
                final String errorMessage = StringResources.get(2131886638);
                AlertDialogs.build(context, errorMessage).show();
            } else {
                // HTTP error: the extracted messages, one per line, go to a snackbar kept in
                // undoSnackbar.
                final String errorMessage = TextUtils.join(",\n", ErrorMessageExtractor.extract(response,
                        StringResources.get(2131886741)).getErrorMessage());

                fragment.undoSnackbar =
                        SnackbarFactory.make(fragment.coordinatorLayout, errorMessage, -1);
                fragment.undoSnackbar.g();
            }
        }
    }

    @Override
    public final void onFailure(final ApiCall<ArrayList<ProductVariantInfo>> call, final Throwable t) {
        if (call.isCanceled()) return;

        CrashReporter.logException(t, t);

        final ProductListFragment fragment = this.fragment;

        /*
         * Hide loading
         */
        fragment.productsAdapter.stamp = -1L;
        fragment.productsAdapter.notifyDataSetChanged();

        // A transport failure uses the same snackbar path as an HTTP error, but with only the
        // fixed message.
        fragment.undoSnackbar =
                SnackbarFactory.make(fragment.coordinatorLayout, StringResources.get(2131886741), -1);
        fragment.undoSnackbar.g();
    }
}
