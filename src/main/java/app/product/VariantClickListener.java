/*
 * Handles the ProductDetailFragment2 buttons by action. Action 0 adds to the cart or registers a
 * back-in-stock request, 1 adds with an optional checkout, 2 creates a share link, and any other
 * value opens the formatted HTML description in a DescriptionFragment. Actions 0 and 1 treat the
 * selection as complete when there are no options, no variants, or allAttributesSelected holds for
 * selectedVariants. Otherwise they open the option sheet with the current selection, passing false
 * or true respectively. Every action does nothing while no product is loaded.
 */
package app.product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.model.Product2;
import app.ui.DescriptionFragment;
import config.AnalyticsTracker;
import app.util.DialogFactory;
import app.util.ShareHelper;

import java.util.ArrayList;

import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;

public final class VariantClickListener implements View.OnClickListener {
    public final int action;
    public final ProductDetailFragment2 fragment;
    public final Context context;

    public VariantClickListener(ProductDetailFragment2 fragment, Context context, int action) {
        this.action = action;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Starts true and is cleared for any payment flow other than the Shopify checkout sheet;
        // it is the flag action 1 hands to addSelectedToCart.
        boolean openCheckout = true;
        Context context = this.context;
        ProductDetailFragment2 productDetailFragment2 = this.fragment;
        switch (this.action) {
            case 0:
                if (productDetailFragment2.product != null) {
                    // While notifications are enabled and every variant, or the picked one, is out
                    // of stock without backorder (the button then says "Notify me"), the tap
                    // registers for a back-in-stock notice instead of adding. Without permission
                    // it only asks for it.
                    Product2.ProductVariant picked = ProductOptionUtils.allAttributesSelected(productDetailFragment2.selectedOptions, productDetailFragment2.selectedVariants) ? ProductOptionUtils.findMatchingVariant(productDetailFragment2.productVariants, productDetailFragment2.selectedVariants) : null;
                    // picked is null unless every attribute has a value, so an incomplete
                    // selection reaches the notify path only when all variants are out of stock.
                    if (AppConfigUtils.isBackInStockNotifications2() && (ProductOptionUtils.allOutOfStock(productDetailFragment2.product.getVariants(), true) || (picked != null && picked.getInStock() <= 0 && !picked.isBackorder()))) {
                        if (!ShareHelper.hasNotificationPermission(context)) {
                            ShareHelper.requestNotificationPermission(context);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("item_id", String.valueOf(productDetailFragment2.product.getId()));
                            bundle.putString("item_name", productDetailFragment2.product.getName());
                            AnalyticsTracker.logEvent(context, "notify_when_in_stock", bundle);
                            DialogFactory.createMessageDialog(context, StringResources.getString(2131886688)).show();
                        }
                    } else if (!productDetailFragment2.selectedOptions.isEmpty() && !productDetailFragment2.productVariants.isEmpty() && !ProductOptionUtils.allAttributesSelected(productDetailFragment2.selectedOptions, productDetailFragment2.selectedVariants)) {
                        productDetailFragment2.showOptionSheet(context, productDetailFragment2.selectedVariants, false);
                    } else {
                        productDetailFragment2.addToCart(new ArrayList<>(productDetailFragment2.selectedVariants));
                    }
                }
                return;
            case 1:
                if (productDetailFragment2.product == null) {
                    return;
                }
                if (productDetailFragment2.selectedOptions.isEmpty() || productDetailFragment2.productVariants.isEmpty() || ProductOptionUtils.allAttributesSelected(productDetailFragment2.selectedOptions, productDetailFragment2.selectedVariants)) {
                    // An explicit copy is passed, so later changes to selectedVariants do not
                    // alter the list handed to addSelectedToCart.
                    ArrayList selectedVariant = new ArrayList<>(productDetailFragment2.selectedVariants);
                    if (AppConfigUtils.getPaymentFlow2() != Settings.AppConfig.CheckoutMode.SHOPIFY_CHECKOUT_SHEET_KIT) {
                        openCheckout = false;
                    }

                    productDetailFragment2.addSelectedToCart(context, selectedVariant, openCheckout);
                    return;
                } else {
                    // Incomplete selection: the sheet opens with true as its third argument, where
                    // action 0 passes false.
                    productDetailFragment2.showOptionSheet(context, productDetailFragment2.selectedVariants, true);
                    return;
                }
            case 2:
                if (productDetailFragment2.product != null) {
                    productDetailFragment2.createShareLink(context);
                    return;
                } else {
                    return;
                }
            default:
                Product2 product = productDetailFragment2.product;
                if (product != null) {
                    // The description is formatted with 0 as the second argument and passed under
                    // the "htmlText" key. The fragment gets a DescriptionCloseListener and is
                    // added with container id 0, so it sits in no view container, tagged by its
                    // class name. commitAllowingStateLoss commits even after state was saved,
                    // accepting that the transaction may be lost on restore.
                    String hda = product.getHTMLDescriptionFormatted(context, 0);
                    final DescriptionFragment descriptionFragment = new DescriptionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("htmlText", hda);
                    descriptionFragment.setArguments(bundle);
                    descriptionFragment.mainScreen = new DescriptionCloseListener(productDetailFragment2, descriptionFragment);
                    FragmentManager fragmentManager = productDetailFragment2.getParentFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(0, descriptionFragment, DescriptionFragment.class.getSimpleName());
                    fragmentTransaction.commitAllowingStateLoss();
                    return;
                }
                break;
        }
    }
}
