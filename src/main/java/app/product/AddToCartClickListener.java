/*
 * Handles taps on the product detail screen's purchase buttons, choosing the behaviour by the
 * action type fixed at construction. Type 0 adds the current selection to the cart or requests a
 * back-in-stock notice, type 1 passes the selection to the fragment's addSelectedToCart, and any
 * other type builds a share link. Each branch reads the fragment's product, option adapter,
 * selected quantity and database fields directly, and does nothing while the product is null. The
 * add path checks the quantity against the matched variant, merges into or inserts a cart row,
 * refreshes the badge counts and shows a snackbar whose action opens the cart.
 */
package app.product;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.model.Product;
import config.AnalyticsTracker;
import app.util.DialogBuilder;
import app.util.DialogFactory;
import app.util.IntentUtil;

import java.util.ArrayList;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.ResourceStrings;

public final class AddToCartClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 adds to the cart or requests a stock notice, 1 calls
     * addSelectedToCart, and any other value creates a share link.
     */
    public final int actionType;
    public final ProductDetailFragment4 fragment;
    public final Context context;

    public AddToCartClickListener(ProductDetailFragment4 fragment, Context context, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailFragment4 f = this.fragment;
        Context context = this.context;
        switch (this.actionType) {
            case 0:
                if (f.product != null) {
                    // With back-in-stock notifications enabled and every variant, or the picked
                    // one, out of stock without backorder (the button then says "Notify me"), the
                    // button requests a notification instead of adding to the cart.
                    Product.ProductVariant picked = f.optionsAdapter.hasVariantImages() ? ProductOptionUtils.findMatchingVariant(f.optionsAdapter.selectedIds, f.optionsAdapter.selectedOptions) : null;
                    if (AppConfigUtils.isBackInStockNotifications2() && (ProductOptionUtils.allOutOfStock(f.product.getVariants(), true) || (picked != null && picked.getInStock() <= 0 && !picked.isBackorder()))) {
                        // When notifications are off, the user is only sent to the system
                        // settings; the event is logged and the confirmation dialog is shown only
                        // once notifications are enabled.
                        if (!IntentUtil.isNotificationsEnabled(context)) {
                            IntentUtil.openNotificationSettings(context);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("item_id", String.valueOf(f.product.getId()));
                            bundle.putString("item_name", f.product.getName());
                            AnalyticsTracker.logEvent(context, "notify_when_in_stock", bundle);
                            DialogFactory.create(context, ResourceStrings.getString(2131886688)).show();
                        }
                    } else if (f.optionsAdapter.variants.isEmpty() || f.optionsAdapter.selectedIds.isEmpty() || f.optionsAdapter.hasVariantImages()) {
                        // Reached when the adapter has no variants, nothing is selected yet, or
                        // hasVariantImages() is true; with variants present and a selection that
                        // fails all three, the else branch below lists the options instead.
                        Product.ProductVariant matchingVariant = null;
                        if (f.product.getOptions() != null && !f.product.getOptions().isEmpty() && f.product.getVariants() != null && !f.product.getVariants().isEmpty()) {
                            if (f.optionsAdapter.hasVariantImages()) {
                                matchingVariant = ProductOptionUtils.findMatchingVariant(f.optionsAdapter.selectedIds, f.optionsAdapter.selectedOptions);
                            }
                            // Quantity is checked only for products that have both options and
                            // variants and a matched variant; a non-null error message is shown
                            // and the click ends before the cart is touched.
                            if (matchingVariant != null) {
                                String quantityError = ProductDetailFragment4.getQuantityErrorMessage(f.selectedQuantity, matchingVariant);
                                if (quantityError != null) {
                                    DialogFactory.create(context, quantityError).show();
                                    return;
                                }
                            }
                        }
                        ArrayList variants = f.optionsAdapter.selectedOptions;
                        // The variant is looked up again without the hasVariantImages() guard;
                        // with no match the row is stored under an empty variant id and a tax rate
                        // of 0.0.
                        Product.ProductVariant matchingVariant2 = ProductOptionUtils.findMatchingVariant(f.optionsAdapter.selectedIds, variants);
                        String variantId = matchingVariant2 == null ? "" : matchingVariant2.getId();
                        double taxRate = matchingVariant2 == null ? 0.0d : matchingVariant2.getTaxRate();
                        // A cart row is keyed by product id, variant id and selected options; a
                        // match has its quantity summed, e.g. 2 already in the cart plus 3
                        // selected gives 5, otherwise a new row is inserted with the variant's tax
                        // rate.
                        CartItem existingItem = f.favoritesDb.findCartItem(f.product.getId(), variantId, variants);
                        if (existingItem != null) {
                            f.favoritesDb.updateCartItemQuantity(f.product.getId(), variantId, variants, existingItem.getQuantity() + f.selectedQuantity, true);
                        } else {
                            f.favoritesDb.addCartItem(f.product, variantId, variants, f.optionsAdapter.getSelectedVariants(), taxRate, f.selectedQuantity);
                        }
                        // Counts are read after the write, so both the fragment's top bar and the
                        // activity show the new totals.
                        f.topBarController.setBadgeCounts(f.favoritesDb.getCartCount(), f.favoritesDb.getFavoriteCount());
                        ((MainActivity) f.listener).updateBadgeCounts(f.favoritesDb.getCartCount(), f.favoritesDb.getFavoriteCount());
                        T2.h snackbar = DialogBuilder.createSnackbar(f.coordinator, ResourceStrings.getString(2131886743), -1);
                        // The snackbar action reuses ProductPageActionListener with type 0, which
                        // opens the cart.
                        snackbar.f(ResourceStrings.getString(2131886747), new ProductPageActionListener(f, 0));
                        f.snackbar = snackbar;
                        snackbar.g();
                    } else {
                        // The message is a string resource, a colon and the available options
                        // joined by commas, e.g. the prefix followed by ": Size, Color".
                        DialogFactory.create(context, ResourceStrings.getString(2131886657) + ": " + TextUtils.join(", ", f.optionsAdapter.getAvailableOptions())).show();
                    }
                }
                return;
            case 1:
                if (f.product != null) {
                    if (f.optionsAdapter.variants.isEmpty() || f.optionsAdapter.selectedIds.isEmpty() || f.optionsAdapter.hasVariantImages()) {
                        // Uses the same selection check as the add path; the flag passed is true
                        // only when the configured payment flow equals the checkout sheet mode.
                        f.addSelectedToCart(context, f.optionsAdapter.selectedOptions, AppConfigUtils.getPaymentFlow2() == Settings.AppConfig.CheckoutMode.SHOPIFY_CHECKOUT_SHEET_KIT);
                        return;
                    }
                    DialogFactory.create(context, ResourceStrings.getString(2131886657) + ": " + TextUtils.join(", ", f.optionsAdapter.getAvailableOptions())).show();
                    return;
                }
                return;
            default:
                if (f.product != null) {
                    // Any action type other than 0 or 1 ends here.
                    f.createShareLink(context);
                    return;
                }
                return;
        }
    }
}
