package app.product;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;

import app.model.Product2;
import app.util.DialogBuilder;
import app.util.DialogFactory;
import app.util.FavoriteIcons;
import app.util.IntentUtil;

import config.AnalyticsTracker;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Click handler of the PAGE_18 product page (ProductFragment). Action 0 adds the chosen variant to
 * the cart, or asks for a back-in-stock notice when it or every variant is sold out; 1 toggles the
 * favourite; 2 expands or collapses the description; 3 opens the cart. Nothing acts before the
 * product is loaded, except opening the cart. The fragment's listener must be a MainActivity.
 */
public final class ProductViewClickListener implements View.OnClickListener {
    public final ProductFragment fragment;
    public final int action;

    public ProductViewClickListener(ProductFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ProductFragment fragment = this.fragment;
        Context context = view.getContext();
        switch (action) {
            case 0:
                if (fragment.product != null) {
                    addToCart(fragment, context);
                }
                return;
            case 1:
                if (fragment.product != null) {
                    // The database changes first; the icon, the top bar flag and both badge counts
                    // then follow it.
                    if (fragment.favoritesDb.isFavorite(fragment.product.getId())) {
                        fragment.favoritesDb.removeFavorite(fragment.product.getId());
                        fragment.wishlistButton.setImageResource(FavoriteIcons.unselected());
                        fragment.topBarController.setFavorite(false);
                    } else {
                        fragment.favoritesDb.addFavorite(fragment.product);
                        fragment.wishlistButton.setImageResource(FavoriteIcons.selected());
                        fragment.topBarController.setFavorite(true);
                    }
                    fragment.topBarController.setBadgeCounts(fragment.favoritesDb.getCartCount(), fragment.favoritesDb.getFavoriteCount());
                    ((MainActivity) fragment.listener).updateBadgeCounts(fragment.favoritesDb.getCartCount(), fragment.favoritesDb.getFavoriteCount());
                }
                return;
            case 2:
                // Taps are ignored while the description animates (isBound).
                if (fragment.product != null && !fragment.isBound) {
                    toggleDescription(fragment);
                }
                return;
            default:
                ((MainActivity) fragment.listener).showCart();
        }
    }

    private static void addToCart(ProductFragment fragment, Context context) {
        Product2 product = fragment.product;
        // With back-in-stock notices on and every variant, or the picked one, out of stock without
        // backorder, the tap registers interest instead of adding to the cart.
        Product2.ProductVariant picked = fragment.variantAdapter.hasVariantImages() ? ProductOptionUtils.findMatchingVariant(fragment.variantAdapter.selectedIds, fragment.variantAdapter.selectedOptions) : null;
        if (AppConfigUtils.isBackInStockNotifications() && (ProductOptionUtils.allOutOfStock(product.getVariants(), true) || (picked != null && picked.getInStock() <= 0 && !picked.isBackorder()))) {
            if (!IntentUtil.hasPermission(context)) {
                // The user taps again once the permission is granted.
                IntentUtil.requestPermission(context);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(product.getId()));
            bundle.putString("item_name", product.getName());
            AnalyticsTracker.logEvent(context, "notify_when_in_stock", bundle);
            DialogFactory.create(context, StringResources.getString(R.string.dialog_notify_back_in_stock_success)).show();
            return;
        }
        if (!fragment.variantAdapter.variants.isEmpty() && !fragment.variantAdapter.selectedIds.isEmpty() && !fragment.variantAdapter.hasVariantImages()) {
            DialogFactory.create(context, StringResources.getString(R.string.select_option) + ": " + TextUtils.join(", ", fragment.variantAdapter.getAvailableOptions())).show();
            return;
        }
        ArrayList selectedOptions = fragment.variantAdapter.selectedOptions;
        Product2.ProductVariant variant = ProductOptionUtils.findMatchingVariant(fragment.variantAdapter.selectedIds, selectedOptions);
        // Without a matching variant the row is keyed by an empty variant id and taxed at 0.
        String variantId = variant == null ? "" : variant.getId();
        double taxRate = variant == null ? 0.0d : variant.getTaxRate();
        // A cart row is the product, variant and options together: adding it again raises its
        // quantity by 1.
        CartItem cartItem = fragment.favoritesDb.findCartItem(product.getId(), variantId, selectedOptions);
        if (cartItem != null) {
            fragment.favoritesDb.updateCartQuantity(product.getId(), variantId, selectedOptions, cartItem.getQuantity() + 1, true);
        } else {
            fragment.favoritesDb.addToCart(product, variantId, selectedOptions, fragment.variantAdapter.getSelectedVariants(), taxRate, 1);
        }
        fragment.topBarController.setBadgeCounts(fragment.favoritesDb.getCartCount(), fragment.favoritesDb.getFavoriteCount());
        ((MainActivity) fragment.listener).updateBadgeCounts(fragment.favoritesDb.getCartCount(), fragment.favoritesDb.getFavoriteCount());
        T2.h snackbar = DialogBuilder.make(fragment.coordinator, StringResources.getString(R.string.dialog_product_added_to_cart), -1);
        snackbar.f(StringResources.getString(R.string.cart_action_view), new ProductViewClickListener(fragment, 3));
        fragment.pendingSnackbar = snackbar;
        snackbar.g();
    }

    private static void toggleDescription(ProductFragment fragment) {
        fragment.isDescriptionExpanded = !fragment.isDescriptionExpanded;
        View description = fragment.descriptionWebView;
        long duration = fragment.K().getInteger(R.integer.full_duration);
        boolean fold = AppConfigUtils.isFoldDescription2();
        if (fragment.isDescriptionExpanded) {
            // The full content height at the parent's width, with the height unbounded.
            description.measure(View.MeasureSpec.makeMeasureSpec(((View) description.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = description.getMeasuredHeight();
            if (fold) {
                // Starting at 1 px keeps the view from showing at full height before the first
                // frame.
                description.getLayoutParams().height = 1;
            }
            description.setVisibility(View.VISIBLE);
            Animation animation = new SectionHeightAnimation(fragment, description, height, 0);
            animation.setAnimationListener(new ToggleAnimationListener(fragment, 1));
            animation.setDuration(duration);
            description.startAnimation(animation);
            if (fold) {
                fragment.descriptionToggle.animate().setDuration(duration).rotation(fragment.descriptionToggle.getRotation() - 90).start();
            } else {
                fragment.descriptionDivider.setAlpha(1.0f);
                fragment.descriptionDivider.animate().setDuration(duration).alpha(0.0f).start();
                fragment.descriptionExpandText.setText(StringResources.getString(R.string.product_show_less));
            }
            return;
        }
        // Collapsing starts from the last measured height.
        Animation animation = new SectionHeightAnimation(fragment, description, description.getMeasuredHeight(), 1);
        animation.setAnimationListener(new ToggleAnimationListener(fragment, 1));
        animation.setDuration(duration);
        description.startAnimation(animation);
        if (fold) {
            fragment.descriptionToggle.animate().setDuration(duration).rotation(fragment.descriptionToggle.getRotation() + 90).start();
        } else {
            fragment.descriptionDivider.setAlpha(0.0f);
            fragment.descriptionDivider.animate().setDuration(duration).alpha(1.0f).start();
            fragment.descriptionExpandText.setText(StringResources.getString(R.string.read_more));
        }
    }
}
