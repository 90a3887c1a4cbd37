/*
 * Handles the clicks of the product detail screen's purchase and share buttons, with the branch
 * chosen by the action code given at construction. Action 0 adds the matching variant to the local
 * cart or, when notifications are on and the stock is gone, takes the back-in-stock path. Action 1
 * hands the selection to the fragment's addSelectedToCart. Any other code calls createShareLink.
 * Each branch reads the fragment's product, optionsAdapter and favoritesDb fields, and does
 * nothing while product is still null.
 */
package app.product;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.model.Product2;
import config.AnalyticsTracker;
import app.util.DialogBuilder;
import app.util.DialogFactory;
import app.util.IntentUtil;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;

import java.util.ArrayList;

public final class CartButtonListener implements View.OnClickListener {
    public final int action;
    public final ProductDetailFragment fragment;
    public final Context context;

    public CartButtonListener(ProductDetailFragment productDetailFragment, Context context, int action) {
        this.action = action;
        this.fragment = productDetailFragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        ProductDetailFragment productDetailFragment = this.fragment;
        Context context = this.context;
        switch (action) {
            case 0:
                if (productDetailFragment.product != null) {
                    // When notifications are on and every variant, or the picked one, is out of
                    // stock without backorder (the button then says "Notify me"), the tap
                    // registers interest instead of adding to the cart.
                    Product2.ProductVariant picked = productDetailFragment.optionsAdapter.hasVariantImages() ? ProductOptionUtils.findMatchingVariant(productDetailFragment.optionsAdapter.selectedIds, productDetailFragment.optionsAdapter.selectedOptions) : null;
                    if (AppConfigUtils.isBackInStockNotifications() && (ProductOptionUtils.allOutOfStock(productDetailFragment.product.getVariants(), true) || (picked != null && picked.getInStock() <= 0 && !picked.isBackorder()))) {
                        // Without the permission, the tap only triggers the request and returns,
                        // so the user has to tap again once it is granted; nothing is logged or
                        // shown on this tap.
                        if (!IntentUtil.hasPermission(context)) {
                            IntentUtil.requestPermission(context);
                            return;
                        }
                        // The product id is logged as a string beside the product name, and then a
                        // success dialog is shown; no cart data changes on this path.
                        Bundle bundle = new Bundle();
                        bundle.putString("item_id", String.valueOf(productDetailFragment.product.getId()));
                        bundle.putString("item_name", productDetailFragment.product.getName());
                        AnalyticsTracker.logEvent(context, "notify_when_in_stock", bundle);
                        DialogFactory.create(context, StringResources.get(R.string.dialog_notify_back_in_stock_success)).show();
                    } else if (!productDetailFragment.optionsAdapter.variants.isEmpty() && !productDetailFragment.optionsAdapter.selectedIds.isEmpty() && !productDetailFragment.optionsAdapter.hasVariantImages()) {
                        DialogFactory.create(context, StringResources.get(R.string.select_option) + ": " + TextUtils.join(", ", productDetailFragment.optionsAdapter.getAvailableOptions())).show();
                    } else {
                        ArrayList<String> selectedOptions = productDetailFragment.optionsAdapter.selectedOptions;
                        Product2.ProductVariant findMatchingVariant = ProductOptionUtils.findMatchingVariant(productDetailFragment.optionsAdapter.selectedIds, selectedOptions);
                        // With no matching variant, the line is stored with an empty variant id
                        // and a tax rate of 0.0, so a product without variants still gets a cart
                        // entry.
                        String variantId = findMatchingVariant == null ? "" : findMatchingVariant.getId();
                        double taxRate = findMatchingVariant == null ? 0.0d : findMatchingVariant.getTaxRate();
                        // The lookup passes the product id, the variant id and the selected option
                        // list; a found line gets its quantity plus one (2 becomes 3), otherwise a
                        // new line is added with quantity 1 and the variant's tax rate.
                        CartItem cartItem = productDetailFragment.favoritesDb.findCartItem(productDetailFragment.product.getId(), variantId, selectedOptions);
                        if (cartItem != null) {
                            productDetailFragment.favoritesDb.updateCartQuantity(productDetailFragment.product.getId(), variantId, selectedOptions, cartItem.getQuantity() + 1, true);
                        } else {
                            productDetailFragment.favoritesDb.addToCart(productDetailFragment.product, variantId, selectedOptions, productDetailFragment.optionsAdapter.getSelectedVariants(), taxRate, 1);
                        }
                        // The top bar and the activity both get cart and favorite counts read back
                        // from favoritesDb after the write; the cast needs the fragment's listener
                        // to be a MainActivity.
                        productDetailFragment.topBarController.setBadgeCounts(productDetailFragment.favoritesDb.getCartCount(), productDetailFragment.favoritesDb.getFavoriteCount());
                        ((MainActivity) productDetailFragment.listener).updateCounts(productDetailFragment.favoritesDb.getCartCount(), productDetailFragment.favoritesDb.getFavoriteCount());
                        T2.h snackbar = DialogBuilder.make(productDetailFragment.coordinator, StringResources.get(R.string.dialog_product_added_to_cart), -1);
                        snackbar.f(StringResources.get(R.string.cart_action_view), new FavoriteAndDetailsListener(productDetailFragment, 2));
                        // The action button uses FavoriteAndDetailsListener with code 2, whose
                        // default branch opens the cart; the object is kept in pendingSnackbar
                        // before g() is called on it.
                        productDetailFragment.pendingSnackbar = snackbar;
                        snackbar.g();
                    }
                }
                return;
            case 1:
                if (productDetailFragment.product != null) {
                    if (!productDetailFragment.optionsAdapter.variants.isEmpty() && !productDetailFragment.optionsAdapter.selectedIds.isEmpty() && !productDetailFragment.optionsAdapter.hasVariantImages()) {
                        DialogFactory.create(context, StringResources.get(R.string.select_option) + ": " + TextUtils.join(", ", productDetailFragment.optionsAdapter.getAvailableOptions())).show();
                    } else {
                        // The last argument is true only when the configured payment flow equals
                        // one specific CheckoutMode constant.
                        productDetailFragment.addSelectedToCart(context, productDetailFragment.optionsAdapter.selectedOptions, AppConfigUtils.getPaymentFlow() == Settings.AppConfig.CheckoutMode.SHOPIFY_CHECKOUT_SHEET_KIT);
                    }
                }
                return;
            default:
                if (productDetailFragment.product != null) {
                    // Sharing needs a loaded product; without one the tap is ignored.
                    productDetailFragment.createShareLink(context);
                    return;
                }
                return;
        }
    }
}
