/*
 * Handles a tap on a product page. The action code fixed at construction picks what happens: code
 * 0 adds the current variant and option selection to the local cart store, or starts back-in-stock
 * signup for a sold-out variant; code 1 submits the stock notification; code 2 hands the selection
 * to the fragment's own add-to-cart flow; any other code builds a share link. The listener keeps
 * no state of its own. It reads and writes the fragment's product, variant adapter, favoritesDb,
 * snackbar and form views.
 */
package app.product;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import config.AnalyticsTracker;
import app.util.DialogBuilder;
import app.util.DialogFactory;
import app.util.IntentUtil;

import java.util.ArrayList;

import app.model.Product2;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;

public final class AddToCartClickListener2 implements View.OnClickListener {
    /**
     * 0 = add to local cart or back-in-stock signup, 1 = submit stock notification, 2 =
     * fragment.addSelectedToCart, anything else = share link.
     */
    public final int action;
    public final ProductFragment3 fragment;
    public final Context context;

    public AddToCartClickListener2(ProductFragment3 fragment, Context context, int action) {
        this.action = action;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // A null product makes the tap a no-op here, and the same holds in case 2 and the
                // default case.
                if (fragment.product != null) {
                    // When the adapter has variants, has some selected ids and has no variant
                    // images, a dialog lists the adapter's available options and nothing is added.
                    if (!fragment.variantAdapter.variants.isEmpty() &&
                            !fragment.variantAdapter.selectedIds.isEmpty() &&
                            !fragment.variantAdapter.hasVariantImages()) {
                        DialogFactory.create(context, StringResources.get(R.string.selected) + ": " + TextUtils.join(", ",
                                fragment.variantAdapter.getAvailableOptions())).show();
                    } else {
                        // The same list reference is used for variant matching, the cart lookup
                        // and the insert, so all three see identical option values.
                        ArrayList cartItemOptionInputValues =
                                fragment.variantAdapter.selectedOptions;
                        // findMatchingVariant may return null, and then the cart line is keyed by
                        // the product id with variant id "" and tax rate 0.0.
                        Product2.ProductVariant cartItemVariant =
                                ProductOptionUtils.findMatchingVariant(fragment.variantAdapter.selectedIds,
                                        cartItemOptionInputValues);
                        String quantityVariantId = cartItemVariant == null ? "" :
                                cartItemVariant.getId();
                        double taxRate = cartItemVariant == null ? 0.0D : cartItemVariant.getTaxRate();

                        // Signup replaces adding only if a variant matched, its stock is 0 or
                        // less, it is not on backorder, and at least one notification channel is
                        // on. With both channels off, a sold-out variant goes to the add branch.
                        if (cartItemVariant != null && cartItemVariant.getInStock() <= 0 &&
                                !cartItemVariant.isBackorder() &&
                                (AppConfigUtils.isBackInStockNotifications2() ||
                                        AppConfigUtils.isBackInStockNotificationEmail2())) {
                            if (AppConfigUtils.isBackInStockNotifications2()) {
                                // Without notification permission, the tap only requests it, with
                                // no confirmation and no analytics event. The user must tap again
                                // once permission is granted.
                                if (!IntentUtil.canShowNotifications(context)) {
                                    IntentUtil.requestNotifications(context);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("item_id", String.valueOf(fragment.product.getId()));
                                    bundle.putString("item_name", fragment.product.getName());
                                    AnalyticsTracker.logEvent(context, "notify_when_in_stock", bundle);

                                    DialogFactory
                                            .create(context, StringResources.get(R.string.stocknotification_confirmed)).show();
                                }
                            }
                            // This check is not an else of the push check, so one tap can trigger
                            // both the push confirmation and the email form.
                            if (AppConfigUtils.isBackInStockNotificationEmail2()) {
                                if (CustomerPreferences.isLoggedIn()) {
                                    fragment.emailEditText.setText(CustomerPreferences.getEmail());
                                }
                                fragment.loaderFrame.setVisibility(View.GONE);
                                fragment.emailFormLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            CartItem cartItem;
                            // A line matching product id, variant id and option values gets its
                            // quantity raised by one instead of a second line being added. For
                            // example, quantity 2 becomes 3; a new line starts at 1.
                            if ((cartItem = fragment.favoritesDb.findCartItem(fragment.product.getId(),
                                    quantityVariantId, cartItemOptionInputValues)) != null) {
                                fragment.favoritesDb.updateCartItem(fragment.product.getId(), quantityVariantId, cartItemOptionInputValues,
                                        cartItem.getQuantity() + 1, true);
                            } else {
                                fragment.favoritesDb.insertCartItem(fragment.product, quantityVariantId, cartItemOptionInputValues,
                                        fragment.variantAdapter.getSelectedVariants(), taxRate, 1);
                            }
                            // Both counts are read again after the write, so the top bar and the
                            // activity show totals that include this item.
                            fragment.topBarController.setBadgeCounts(fragment.favoritesDb.getCartCount(), fragment.favoritesDb.getFavoriteCount());
                            ((MainActivity) fragment.listener).updateBadgeCounts(fragment.favoritesDb.getCartCount(), fragment.favoritesDb.getFavoriteCount());

                            // The snackbar is kept on the fragment. Its undo action is
                            // ProductClickListener2 with action 0, which calls goBack on the
                            // activity.
                            fragment.pendingSnackbar =
                                    DialogBuilder.make(fragment.coordinator, StringResources.get(R.string.product_added_to_cart),
                                            -1);
                            fragment.pendingSnackbar.f(StringResources.get(R.string.undo_action),
                                    new ProductClickListener2(fragment, 0));
                            fragment.pendingSnackbar.g();
                        }
                    }
                }
                break;
            case 1:
                fragment.submitStockNotification(context);
                break;
            case 2:
                if (fragment.product != null) {
                    if (!fragment.variantAdapter.variants.isEmpty() &&
                            !fragment.variantAdapter.selectedIds.isEmpty() &&
                            !fragment.variantAdapter.hasVariantImages()) {
                        DialogFactory.create(context, StringResources.get(R.string.selected) + ": " + TextUtils.join(", ",
                                fragment.variantAdapter.getAvailableOptions())).show();
                    } else {
                        ArrayList cartItemOptionInputValues =
                                fragment.variantAdapter.selectedOptions;
                        // The flag is true only when the configured payment flow is the checkout
                        // sheet kit mode.
                        fragment.addSelectedToCart(context, cartItemOptionInputValues,
                                AppConfigUtils.getPaymentFlow2() ==
                                        Settings.AppConfig.CheckoutMode.SHOPIFY_CHECKOUT_SHEET_KIT);
                    }
                }
                break;
            // This takes every code other than 0, 1 and 2.
            default:
                if (fragment.product != null) {
                    fragment.createShareLink(context);
                }
                break;
        }
    }
}
