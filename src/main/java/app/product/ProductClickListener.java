/*
 * Handles the ProductFragment2 buttons by action. Action 0 adds the selected variant and quantity
 * to the cart kept in favoritesDb, 1 submits the back-in-stock email form, 2 adds the selection
 * with an optional checkout, and any other value creates a share link. Actions 0 and 2 first test
 * the variantAdapter selection and, when that test fails, show a message dialog followed by
 * getAvailableOptions(). Action 0 also checks the quantity against the matched variant and turns a
 * tap on an out-of-stock, non-backorder variant into a back-in-stock request.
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
import app.util.ShareHelper;

import material.Snackbar;

import java.util.ArrayList;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;

public final class ProductClickListener implements View.OnClickListener {
    public final int action;
    public final ProductFragment2 fragment;
    public final Context context;

    public ProductClickListener(ProductFragment2 product, Context context, int action) {
        this.action = action;
        this.fragment = product;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Stays false unless action 2 runs under the Shopify checkout-sheet payment flow; it is
        // the flag handed to addSelectedToCart.
        boolean openCheckout = false;
        Context context = this.context;
        final ProductFragment2 self = this.fragment;
        switch (this.action) {
            case 0:
                if (self.product != null) {
                    // The add goes ahead when there are no variants, selectedIds is empty, or
                    // hasVariantImages() holds; otherwise the else branch shows the options
                    // dialog. Action 2 tests the exact negation, so both buttons accept the same
                    // selections.
                    if (self.variantAdapter.variants.isEmpty() || self.variantAdapter.selectedIds.isEmpty() || self.variantAdapter.hasVariantImages()) {
                        ArrayList arrayList;
                        Product2.ProductVariant matchingVariant;

                        // A variant is matched for the quantity check only when the product has
                        // both options and variants and hasVariantImages() holds. Note the
                        // argument order: selectedIds first, selectedOptions second.
                        if (self.product.getOptions() != null && !self.product.getOptions().isEmpty() && self.product.getVariants() != null && !self.product.getVariants().isEmpty()) {
                            arrayList = self.variantAdapter.selectedOptions;

                            if (self.variantAdapter.hasVariantImages()) {
                                matchingVariant = ProductOptionUtils.findMatchingVariant(
                                        self.variantAdapter.selectedIds,
                                        arrayList
                                );
                            } else {
                                matchingVariant = null;
                            }
                        } else {
                            matchingVariant = null;
                        }

                        // A non-null message from getQuantityErrorMessage stops the add and is
                        // shown in a dialog; null lets the add continue.
                        if (matchingVariant != null) {
                            String quantityErrorMessage = ProductFragment2.getQuantityErrorMessage(self.selectedQuantity, matchingVariant);
                            if (quantityErrorMessage != null) {
                                DialogFactory.createMessageDialog(context, quantityErrorMessage).show();
                                return;
                            }
                        }

                        // Matched again without the product checks. With no match, the cart line
                        // gets an empty variant id and a tax rate of 0.
                        arrayList = self.variantAdapter.selectedOptions;
                        Product2.ProductVariant matchingVariant2 = ProductOptionUtils.findMatchingVariant(
                                self.variantAdapter.selectedIds,
                                arrayList
                        );
                        String id = matchingVariant2 == null ? "" : matchingVariant2.getId();
                        double taxRate = matchingVariant2 == null ? 0.0d : matchingVariant2.getTaxRate();

                        // Back-in-stock path: a variant matched, its stock is zero or below,
                        // backorder is off, and notifications or email alerts are enabled. Nothing
                        // is added to the cart; the method returns after handling one or both
                        // kinds.
                        if (matchingVariant2 != null && matchingVariant2.getInStock() <= 0 && !matchingVariant2.isBackorder() && (AppConfigUtils.isBackInStockNotifications2() || AppConfigUtils.isBackInStockNotificationEmail2())) {
                            if (AppConfigUtils.isBackInStockNotifications2()) {
                                // Without notification permission the tap only requests it. With
                                // permission, a notify_when_in_stock analytics event carrying the
                                // product id and name is logged and a message dialog is shown.
                                if (!ShareHelper.hasNotificationPermission(context)) {
                                    ShareHelper.requestNotificationPermission(context);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("item_id", String.valueOf(self.product.getId()));
                                    bundle.putString("item_name", self.product.getName());
                                    AnalyticsTracker.logEvent(context, "notify_when_in_stock", bundle);
                                    DialogFactory.createMessageDialog(context, StringResources.getString(2131886688)).show();
                                }
                            }

                            if (AppConfigUtils.isBackInStockNotificationEmail2()) {
                                // For email alerts, the form replaces the content layout,
                                // pre-filled with the customer's email when logged in; action 1
                                // then submits it.
                                if (CustomerPreferences.isLoggedIn()) {
                                    self.emailInput.setText(CustomerPreferences.getCustomerEmail());
                                }
                                self.contentLayout.setVisibility(View.GONE);
                                self.emailFormLayout.setVisibility(View.VISIBLE);
                            }
                            return;
                        }

                        // Cart lines are keyed by product id, variant id and option list. An
                        // existing line gets its quantity raised, so 2 in the cart plus
                        // selectedQuantity 3 stores 5; otherwise a new line is created with the
                        // variants, tax rate and quantity.
                        CartItem existingItem = self.favoritesDb.findItem(self.product.getId(), id, arrayList);

                        if (existingItem != null) {
                            self.favoritesDb.updateQuantity(
                                    self.product.getId(),
                                    id,
                                    arrayList,
                                    existingItem.getQuantity() + self.selectedQuantity,
                                    true
                            );
                        } else {
                            self.favoritesDb.addItem(
                                    self.product,
                                    id,
                                    arrayList,
                                    self.variantAdapter.getSelectedVariants(),
                                    taxRate,
                                    self.selectedQuantity
                            );
                        }

                        // Badge counts are re-read after the write and pushed to both the top bar
                        // and the activity.
                        self.topBarController.setBadgeCounts(self.favoritesDb.getCartCount(), self.favoritesDb.getFavoriteCount());
                        ((MainActivity) self.listener).updateBadgeCounts(self.favoritesDb.getCartCount(), self.favoritesDb.getFavoriteCount());

                        // The snackbar is kept on the fragment's snackbar field, and its action
                        // runs QuantityButtonListener with action 1.
                        Snackbar snackbar = DialogBuilder.createSnackbar(
                                self.coordinator,
                                StringResources.getString(2131886743),
                                -1
                        );

                        snackbar.setAction(
                                StringResources.getString(2131886747),
                                new QuantityButtonListener(self, 1)
                        );
                        self.snackbar = snackbar;
                        snackbar.show();
                    } else {
                        DialogFactory.createMessageDialog(
                                context,
                                StringResources.getString(2131886657) + ": " + TextUtils.join(
                                        ", ",
                                        self.variantAdapter.getAvailableOptions()
                                )
                        ).show();
                    }
                }
                break;
            case 1:
                self.submitNotifyEmail(context);
                break;
            case 2:
                if (self.product != null) {
                    // Same completeness test as action 0, negated; an incomplete selection gets
                    // the same options dialog.
                    if (!self.variantAdapter.variants.isEmpty() && !self.variantAdapter.selectedIds.isEmpty() && !self.variantAdapter.hasVariantImages()) {
                        DialogFactory.createMessageDialog(
                                context,
                                StringResources.getString(2131886657) + ": " + TextUtils.join(
                                        ", ",
                                        self.variantAdapter.getAvailableOptions()
                                )
                        ).show();
                    } else {
                        ArrayList selectedOptions = self.variantAdapter.selectedOptions;
                        // Only the Shopify checkout-sheet flow sets openCheckout; every other flow
                        // passes false.
                        if (AppConfigUtils.getPaymentFlow2() == Settings.AppConfig.CheckoutMode.SHOPIFY_CHECKOUT_SHEET_KIT) {
                            openCheckout = true;
                        }
                        self.addSelectedToCart(context, selectedOptions, openCheckout);
                    }
                }
                break;
            default:
                // A share link needs a loaded product; without one the tap does nothing.
                if (self.product != null) {
                    self.createShareLink(context);
                }
                break;
        }
    }
}
