/*
 * Handles the reply that loads a product's variant options when an item is added from the recently
 * purchased list. It first clears the adapter's loading marker. If each option has a single value
 * and single variants are hidden or previewed, it adds the variant straight to the cart; otherwise
 * it opens the option picker with any single-value options preselected. A successful reply without
 * usable or in-stock options shows a generic error alert, and a failed call shows the
 * save-favorite error snackbar.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.listing.ProductListAdapter;
import app.util.AlertDialogs;
import app.util.ErrorMessageExtractor;
import app.util.SnackbarFactory;

import java.util.ArrayList;

import nl.garlatro.R;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.ResourceStrings;

import app.model.ProductVariantInfo;
import app.model.Product;
import app.helpers.CrashReporter;

import Z6.P_2;
import Z6.d_2;
import Z6.g_2;

public final class PaymentCallback2 implements g_2 {
    public final RecentlyPurchasedFragment fragment;
    public final Context context;
    public final Product product;

    public PaymentCallback2(RecentlyPurchasedFragment fragment, Context context, Product product) {
        this.fragment = fragment;
        this.context = context;
        this.product = product;
    }

    @Override
    public final void e(d_2 call, P_2 response) {
        if (!call.r()) {
            LogUtils.log();
            ProductListAdapter adapter = this.fragment.adapter;
            // Setting -1 clears the loading product id on every reply, before any branch is taken.
            adapter.loadingProductId = -1L;
            adapter.d();
            if (response.a.e() && response.b != null) {
                ProductVariantInfo optionSet = null;
                // Only the first option set in the list is used; an empty list leaves it null,
                // which leads to the generic error alert.
                if (!((ArrayList) response.b).isEmpty()) {
                    optionSet = (ProductVariantInfo) ((ArrayList) response.b).get(0);
                }
                // Every check must pass: options and variants must both be present and non-empty,
                // and allOutOfStock, called with true, must report that not every variant is out
                // of stock.
                if (optionSet != null && optionSet.getOptions() != null && !optionSet.getOptions().isEmpty() && optionSet.getVariants() != null && !optionSet.getVariants().isEmpty() && !ProductOptionUtils.allOutOfStock(optionSet.getVariants(), true)) {
                    boolean singleValueOnly = ProductOptionUtils.isSingleValueOnly(optionSet.getOptions(), optionSet.getVariants());
                    // When each option has a single value and the mode is HIDE or PREVIEW, no
                    // picker is needed, so those single-value ids go straight to the cart.
                    if (singleValueOnly && (AppConfigUtils.getShowSingleVariant2() == Settings.SingleVariantMode.HIDE || AppConfigUtils.getShowSingleVariant2() == Settings.SingleVariantMode.PREVIEW)) {
                        RecentlyPurchasedFragment.addVariantToCart(this.fragment, this.product, optionSet, ProductOptionUtils.getSingleValueOptionIds(optionSet.getOptions(), optionSet.getVariants()));
                        return;
                    }
                    ArrayList preselectedValues = new ArrayList<>();
                    // Otherwise, options with only one value are preselected in HIDE or PREVIEW
                    // mode; in any other mode the picker starts with nothing selected.
                    if (ProductOptionUtils.hasSingleValueAttribute(optionSet.getOptions(), optionSet.getVariants()) && (AppConfigUtils.getShowSingleVariant2() == Settings.SingleVariantMode.HIDE || AppConfigUtils.getShowSingleVariant2() == Settings.SingleVariantMode.PREVIEW)) {
                        preselectedValues.addAll(ProductOptionUtils.getSingleValueOptionIds(optionSet.getOptions(), optionSet.getVariants()));
                    }
                    RecentlyPurchasedFragment.showOptionSelection(this.fragment, this.product, optionSet, preselectedValues);
                    return;
                } else {
                    // The generic error is shown as a dialog, unlike the snackbar used for
                    // unsuccessful replies.
                    AlertDialogs.create(this.context, ResourceStrings.get(R.string.msg_generic_error)).show();
                    return;
                }
            }
            // Unsuccessful or body-less replies end here with a snackbar of the shop's error
            // messages, or the save-favorite error when it gives none.
            String errorMessage = TextUtils.join(",\n", ErrorMessageExtractor.extract(response, ResourceStrings.get(R.string.msg_save_favorite_error)).getErrorMessage());
            (this.fragment.productSnackbar = SnackbarFactory.make(this.fragment.coordinatorLayout, errorMessage, -1)).show();
        }
    }

    @Override
    public final void q(d_2 call, Throwable th) {
        if (!call.r()) {
            // A failed call also clears the loading marker and shows the save-favorite error,
            // keeping that snackbar in productSnackbar.
            CrashReporter.logError(th, th);
            ProductListAdapter adapter = this.fragment.adapter;
            adapter.loadingProductId = -1L;
            adapter.d();
            (this.fragment.productSnackbar = SnackbarFactory.make(this.fragment.coordinatorLayout, ResourceStrings.get(R.string.msg_save_favorite_error), -1)).show();
        }
    }
}
