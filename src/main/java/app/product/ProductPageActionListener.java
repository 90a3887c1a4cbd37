/*
 * Handles the product page's smaller controls, branching on the action type fixed at construction.
 * Quantity steps are bounded by the variant matched from the option adapter's selection, using its
 * minimum and maximum order amounts, its stock and its backorder flag, and, when a variant
 * matches, pass getQuantityErrorMessage's result to the fragment. The favorite toggle writes to
 * the fragment's database and updates the icon, the top bar and the activity badges. The
 * description toggle animates the web view's height and either rotates a toggle button or fades an
 * overlay, depending on the fold setting.
 */
package app.product;

import android.view.View;

import app.model.Product;
import app.util.FavoriteIcons;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.ResourceStrings;

public final class ProductPageActionListener implements View.OnClickListener {
    /**
     * 0 opens the cart, 1 and 2 step the quantity down and up, 3 toggles the favorite, and any
     * other value folds or unfolds the description.
     */
    public final int actionType;
    public final ProductDetailFragment4 fragment;

    public ProductPageActionListener(ProductDetailFragment4 fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailFragment4 f = this.fragment;
        switch (this.actionType) {
            case 0:
                ((MainActivity) f.listener).openCart();
                return;
            case 1:
                if (f.product != null) {
                    Product.ProductVariant matchingVariant;
                    // Without options or variants, the quantity drops only while it stays at least
                    // 1, e.g. 3 becomes 2; at 1 the tap falls through to the variant lookup below.
                    if (f.product.getOptions() == null || f.product.getOptions().isEmpty() || f.product.getVariants() == null || f.product.getVariants().isEmpty()) {
                        int target = f.selectedQuantity - 1;
                        if (target >= 1) {
                            f.selectedQuantity = target;
                            f.setDefaultQuantity(target);
                            return;
                        }
                    }
                    if (f.optionsAdapter.hasVariantImages()) {
                        matchingVariant = ProductOptionUtils.findMatchingVariant(f.optionsAdapter.selectedIds, f.optionsAdapter.selectedOptions);
                    } else {
                        matchingVariant = null;
                    }
                    if (matchingVariant != null) {
                        // The message is computed for the lowered quantity, but the decrease
                        // happens only while the minimum order amount is below the current
                        // quantity, e.g. minimum 2 lets 3 drop to 2 but keeps 2; the message is
                        // set in both cases.
                        String error = ProductDetailFragment4.getQuantityErrorMessage(f.selectedQuantity - 1, matchingVariant);
                        if (matchingVariant.getMinOrderAmount() < f.selectedQuantity) {
                            f.selectedQuantity--;
                            f.updateQuantityControls(f.selectedQuantity, matchingVariant);
                        }
                        f.setErrorMessage(error);
                    } else {
                        // With no matched variant the quantity stays as it is and only the
                        // controls are refreshed.
                        f.updateQuantityControls(f.selectedQuantity, null);
                    }
                }
                return;
            case 2:
                if (f.product != null) {
                    Product.ProductVariant matchingVariant2;
                    if (f.product.getOptions() == null || f.product.getOptions().isEmpty() || f.product.getVariants() == null || f.product.getVariants().isEmpty()) {
                        // Products without options or variants have no upper limit on the
                        // quantity.
                        f.setDefaultQuantity(++f.selectedQuantity);
                        return;
                    }
                    if (f.optionsAdapter.hasVariantImages()) {
                        matchingVariant2 = ProductOptionUtils.findMatchingVariant(f.optionsAdapter.selectedIds, f.optionsAdapter.selectedOptions);
                    } else {
                        matchingVariant2 = null;
                    }
                    if (matchingVariant2 != null) {
                        String error = ProductDetailFragment4.getQuantityErrorMessage(f.selectedQuantity + 1, matchingVariant2);
                        // Backorder variants may rise to the maximum order amount, others to the
                        // smaller of stock and maximum; e.g. stock 4, maximum 10, no backorder: 3
                        // becomes 4, and then 4 stays.
                        if ((matchingVariant2.getMaxOrderAmount() > f.selectedQuantity && matchingVariant2.isBackorder()) || (Math.min(matchingVariant2.getInStock(), matchingVariant2.getMaxOrderAmount()) > f.selectedQuantity && !matchingVariant2.isBackorder())) {
                            f.selectedQuantity++;
                            f.updateQuantityControls(f.selectedQuantity, matchingVariant2);
                        }
                        f.setErrorMessage(error);
                    } else {
                        f.updateQuantityControls(f.selectedQuantity, null);
                    }
                }
                return;
            case 3:
                if (f.product != null) {
                    // Toggles the stored favorite and sets the icon and top bar state to match,
                    // then refreshes both badge counts.
                    if (f.favoritesDb.isFavorite(f.product.getId())) {
                        f.favoritesDb.removeFavorite(f.product.getId());
                        f.favoriteButton.setImageResource(FavoriteIcons.inactiveIcon());
                        f.topBarController.setFavorite(false);
                    } else {
                        f.favoritesDb.addFavorite(f.product);
                        f.favoriteButton.setImageResource(FavoriteIcons.activeIcon());
                        f.topBarController.setFavorite(true);
                    }
                    f.topBarController.setBadgeCounts(f.favoritesDb.getCartCount(), f.favoritesDb.getFavoriteCount());
                    ((MainActivity) f.listener).updateBadgeCounts(f.favoritesDb.getCartCount(), f.favoritesDb.getFavoriteCount());
                    return;
                }
                return;
            default:
                // The toggle is ignored while descriptionLoaded is true; the expanded flag is
                // flipped before animating, so the branches below read the new state.
                if (f.product != null && !f.descriptionLoaded) {
                    f.isDescriptionExpanded = !f.isDescriptionExpanded;
                    if (f.isDescriptionExpanded) {
                        View target2 = f.descriptionWebView;
                        try {
                            if (target2 != null) {
                                if (!f.O() || f.E() == null || f.P_3 == null) {
                                    LogUtils.logWarning();
                                } else {
                                    // Measuring against the parent's width gives the full content
                                    // height used as the expand target.
                                    target2.measure(View.MeasureSpec.makeMeasureSpec(((View) target2.getParent()).getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                                    int initialHeight = target2.getMeasuredHeight();
                                    if (AppConfigUtils.isFoldDescription2()) {
                                        // In fold mode the view is first set to 1 pixel high, so
                                        // the animation grows from a collapsed state.
                                        target2.getLayoutParams().height = 1;
                                    }
                                    target2.setVisibility(View.VISIBLE);
                                    // Only the expand animation gets a ToggleAnimationListener;
                                    // both directions take their duration from the same integer
                                    // resource.
                                    HeightAnimation heightAnimation = new HeightAnimation(f, target2, initialHeight, 0);
                                    heightAnimation.setAnimationListener(new ToggleAnimationListener(f, 4));
                                    heightAnimation.setDuration(f.K().getInteger(2131427400));
                                    target2.startAnimation(heightAnimation);
                                }
                            } else {
                                LogUtils.logWarning();
                            }
                        } catch (Exception e) {
                            LogUtils.logException();
                        }
                        if (AppConfigUtils.isFoldDescription2()) {
                            // Fold mode rotates the toggle button relative to its current
                            // rotation, by -90 degrees on expand and +90 on collapse, instead of
                            // fading the overlay and changing the text.
                            f.descriptionToggleButton.animate().setDuration((long) f.K().getInteger(2131427400)).rotation(f.descriptionToggleButton.getRotation() + (f.isDescriptionExpanded ? -90.0f : 90.0f)).start();
                            return;
                        }
                        // Without fold mode the overlay fades out and the "more" text changes.
                        f.descriptionFadeView.setAlpha(1.0f);
                        f.descriptionFadeView.animate().setDuration((long) f.K().getInteger(2131427400)).alpha(0.0f).start();
                        f.descriptionMoreText.setText(ResourceStrings.getString(2131886686));
                        return;
                    }
                    View target3 = f.descriptionWebView;
                    try {
                        if (target3 == null || !f.O() || f.E() == null || f.P_3 == null) {
                            LogUtils.logWarning();
                        } else {
                            // Collapsing animates from the view's last measured height, with mode
                            // argument 1.
                            HeightAnimation heightAnimation2 = new HeightAnimation(f, target3, target3.getMeasuredHeight(), 1);
                            heightAnimation2.setDuration((long) f.K().getInteger(2131427400));
                            target3.startAnimation(heightAnimation2);
                        }
                    } catch (Exception e) {
                        LogUtils.logException();
                    }
                    if (AppConfigUtils.isFoldDescription2()) {
                        f.descriptionToggleButton.animate().setDuration((long) f.K().getInteger(2131427400)).rotation(f.descriptionToggleButton.getRotation() + (f.isDescriptionExpanded ? -90.0f : 90.0f)).start();
                        return;
                    }
                    // The overlay fades back in from transparent to opaque and the text switches
                    // back.
                    f.descriptionFadeView.setAlpha(0.0f);
                    f.descriptionFadeView.animate().setDuration((long) f.K().getInteger(2131427400)).alpha(1.0f).start();
                    f.descriptionMoreText.setText(ResourceStrings.getString(2131886687));
                    return;
                }
                return;
        }
    }
}
