/*
 * Handles the variant lookup that WishlistFragment2 starts for a product. Each callback first
 * returns when call.r() is true, then clears the adapter's loadingProductId and calls d(). Only
 * the first variant group of a response is used. If it is usable, it is added directly when
 * ProductOptionUtils.isSingleValueOnly holds and the display mode is HIDE or PREVIEW. Otherwise it
 * goes to an option picker. An unusable group gets a dialog, and a failed response or a Throwable
 * gets a snackbar.
 */
package app.ui;

import android.content.Context;

import app.model.Product;
import app.helpers.CrashReporter;
import app.model.ProductVariantInfo;
import app.util.DialogFactory;
import app.util.ErrorParser;

import java.util.ArrayList;

import nl.garlatro.app.model.gson.startup.Settings.AppConfig;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;

public final class VariantCallback implements Z6.g_2 {
    public final WishlistFragment2 fragment;
    public final Context context;
    public final Product product;

    public VariantCallback(WishlistFragment2 fragment, Context context, Product product) {
        this.fragment = fragment;
        this.context = context;
        this.product = product;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) return;
        LogUtils.logRequestDone();
        // The loading marker is cleared before the result is checked, so it is reset even when the
        // group turns out unusable.
        fragment.adapter.loadingProductId = -1L;
        fragment.adapter.d();

        if (response.a.e() && response.b != null) {
            ArrayList variantGroups = (ArrayList) response.b;
            ProductVariantInfo group = variantGroups.isEmpty() ? null : (ProductVariantInfo) variantGroups.get(0);
            // A missing group, no options, no variants, or all variants out of stock lead to the
            // same dialog and stop here.
            if (group == null || group.getOptions() == null || group.getOptions().isEmpty() ||
                    group.getVariants() == null || group.getVariants().isEmpty() ||
                    ProductOptionUtils.allOutOfStock(group.getVariants(), true)) {
                String message = StringResources.get(2131886638);
                DialogFactory.create(context, message).show();
                return;
            }
            // Even when each option allows only one choice, the picker is skipped only in HIDE or
            // PREVIEW mode; other modes fall through to it.
            if (ProductOptionUtils.isSingleValueOnly(group.getOptions(), group.getVariants())) {
                if (AppConfigUtils.getVariantDisplayMode() == AppConfig.DisplayMode.HIDE || AppConfigUtils.getVariantDisplayMode() == AppConfig.DisplayMode.PREVIEW) {
                    WishlistFragment2.addProductWithOptions(fragment, product, group, ProductOptionUtils.getSingleValueOptionIds(group.getOptions(), group.getVariants()));
                    return;
                }
            }
            // Under HIDE or PREVIEW the single-value option ids are passed to the picker;
            // otherwise the list passed stays empty.
            ArrayList previousSelectedOptionIds = new ArrayList<>();
            if (ProductOptionUtils.hasSingleValueAttribute(group.getOptions(), group.getVariants())) {
                if (AppConfigUtils.getVariantDisplayMode() == AppConfig.DisplayMode.HIDE || AppConfigUtils.getVariantDisplayMode() == AppConfig.DisplayMode.PREVIEW) {
                    previousSelectedOptionIds.addAll(ProductOptionUtils.getSingleValueOptionIds(group.getOptions(), group.getVariants()));
                }
            }
            WishlistFragment2.showOptionPicker(fragment, product, group, previousSelectedOptionIds);
        } else {
            ErrorParser.parse(response, StringResources.get(2131886741)).getErrorMessage();
            // The snackbar shows a fixed string resource rather than the parsed error text, and is
            // kept in pendingSnackbar before g() is called.
            fragment.pendingSnackbar = app.util.X6_2.a(fragment.coordinatorLayout, StringResources.get(2131886741), -1);
            fragment.pendingSnackbar.g();
        }
    }

    @Override
    public final void q(Z6.d_2 call, Throwable t) {
        if (call.r()) return;
        CrashReporter.log(t, t);
        fragment.adapter.loadingProductId = -1L;
        fragment.adapter.d();
        fragment.pendingSnackbar = app.util.X6_2.a(fragment.coordinatorLayout, StringResources.get(2131886741), -1);
        fragment.pendingSnackbar.g();
    }
}
