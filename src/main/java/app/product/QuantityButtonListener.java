/*
 * Serves the clicks of ProductFragment2's description toggle, cart shortcut, quantity minus and
 * plus buttons and favorite button, with the branch chosen by the action code given at
 * construction. The quantity branches change selectedQuantity and push it through
 * updateQuantityState. For a product with options and variants, they bound each step by the
 * matching variant's order limits and stock and show the text from getQuantityErrorMessage via
 * setStockMessage. Products lacking options or variants have only a floor of 1. The favorite
 * branch mirrors FavoriteAndDetailsListener's, using favoriteButton.
 */
package app.product;

import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import app.model.Product2;
import app.util.FavoriteIcons;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;

public final class QuantityButtonListener implements View.OnClickListener {
    public final int action;
    public final ProductFragment2 fragment;

    public QuantityButtonListener(ProductFragment2 productFragment, int action) {
        this.action = action;
        this.fragment = productFragment;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        ProductFragment2 productFragment = this.fragment;
        Product2.ProductVariant productVariant = null;
        switch (action) {
            case 0:
                // Taps are ignored while reloadPending is true.
                if (productFragment.product != null && !productFragment.reloadPending) {
                    productFragment.descriptionExpanded = !productFragment.descriptionExpanded;
                    if (productFragment.descriptionExpanded) {
                        View view2 = productFragment.descriptionWebView;
                        // The description is measured at its parent's width to get the expand
                        // target; in fold mode it is then set to 1 pixel before it becomes
                        // visible.
                        view2.measure(View.MeasureSpec.makeMeasureSpec(((View) view2.getParent()).getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        int measuredHeight = view2.getMeasuredHeight();
                        if (AppConfigUtils.isFoldDescription()) {
                            view2.getLayoutParams().height = 1;
                        }
                        view2.setVisibility(View.VISIBLE);
                        // Here the expand passes mode 1 and the collapse mode 0 to
                        // ExpandAnimation, and only the expand gets a ToggleAnimationListener,
                        // with code 3.
                        Animation animation = new ExpandAnimation(productFragment, view2, measuredHeight, 1);
                        animation.setAnimationListener(new ToggleAnimationListener(productFragment, 3));
                        animation.setDuration((long) productFragment.K().getInteger(R.integer.full_duration));
                        view2.startAnimation(animation);
                        if (AppConfigUtils.isFoldDescription()) {
                            // The toggle icon rotates -90 degrees when expanding and +90 when
                            // collapsing, relative to its current angle.
                            productFragment.descriptionToggle.animate().setDuration((long) productFragment.K().getInteger(R.integer.full_duration)).rotation(productFragment.descriptionToggle.getRotation() + (productFragment.descriptionExpanded ? -90 : 90)).start();
                        } else {
                            productFragment.descriptionFade.setAlpha(1.0f);
                            productFragment.descriptionFade.animate().setDuration((long) productFragment.K().getInteger(R.integer.full_duration)).alpha(0.0f).start();
                            productFragment.descriptionExpandLabel.setText(StringResources.get(R.string.product_show_less));
                        }
                    } else {
                        View view3 = productFragment.descriptionWebView;
                        // The collapse starts from the view's last measured height.
                        int measuredHeight2 = view3.getMeasuredHeight();
                        Animation animation2 = new ExpandAnimation(productFragment, view3, measuredHeight2, 0);
                        animation2.setDuration((long) productFragment.K().getInteger(R.integer.full_duration));
                        view3.startAnimation(animation2);
                        if (AppConfigUtils.isFoldDescription()) {
                            productFragment.descriptionToggle.animate().setDuration((long) productFragment.K().getInteger(R.integer.full_duration)).rotation(productFragment.descriptionToggle.getRotation() + (productFragment.descriptionExpanded ? -90 : 90)).start();
                        } else {
                            productFragment.descriptionFade.setAlpha(0.0f);
                            productFragment.descriptionFade.animate().setDuration((long) productFragment.K().getInteger(R.integer.full_duration)).alpha(1.0f).start();
                            productFragment.descriptionExpandLabel.setText(StringResources.get(R.string.product_read_more));
                        }
                    }
                }
                return;
            case 1:
                ((MainActivity) productFragment.listener).showCart();
                return;
            case 2:
                if (productFragment.product != null) {
                    // A product missing options or variants steps down freely as long as the
                    // result stays at least 1; for example, 3 becomes 2, but 1 falls through to
                    // the code below.
                    if ((productFragment.product.getOptions() == null || productFragment.product.getOptions().isEmpty() || productFragment.product.getVariants() == null || productFragment.product.getVariants().isEmpty()) && productFragment.selectedQuantity - 1 >= 1) {
                        productFragment.selectedQuantity--;
                        productFragment.updateQuantityState(productFragment.selectedQuantity, null, true);
                        return;
                    }
                    // The variant is looked up only when hasVariantImages() reports true.
                    // Otherwise it stays null and the quantity steps down to no less than 1.
                    if (productFragment.variantAdapter.hasVariantImages()) {
                        productVariant = ProductOptionUtils.findMatchingVariant(productFragment.variantAdapter.selectedIds, productFragment.variantAdapter.selectedOptions);
                    }
                    if (productVariant != null) {
                        // The message is built for the proposed quantity before any change, and it
                        // is shown even when the step is refused.
                        String notice = ProductFragment2.getQuantityErrorMessage(productFragment.selectedQuantity - 1, productVariant);
                        // The step is allowed only above the variant's minimum: with a minimum of
                        // 2, quantity 3 drops to 2, but quantity 2 stays.
                        if (productVariant.getMinOrderAmount() < productFragment.selectedQuantity) {
                            productFragment.selectedQuantity--;
                            productFragment.updateQuantityState(productFragment.selectedQuantity, productVariant, true);
                        }
                        productFragment.setStockMessage(notice);
                    } else if (productFragment.selectedQuantity > 1) {
                        productFragment.selectedQuantity--;
                        productFragment.updateQuantityState(productFragment.selectedQuantity, null, true);
                    }
                }
                return;
            case 3:
                if (productFragment.product != null) {
                    // Products without options or variants have no upper limit here; each tap adds
                    // one and moves the focus and the cursor to the end of quantityInput.
                    if (productFragment.product.getOptions() == null || productFragment.product.getOptions().isEmpty() || productFragment.product.getVariants() == null || productFragment.product.getVariants().isEmpty()) {
                        productFragment.selectedQuantity++;
                        productFragment.updateQuantityState(productFragment.selectedQuantity, null, true);
                        productFragment.quantityInput.requestFocus();
                        EditText editText = productFragment.quantityInput;
                        editText.setSelection(editText.getText().length());
                    } else {
                        if (productFragment.variantAdapter.hasVariantImages()) {
                            productVariant = ProductOptionUtils.findMatchingVariant(productFragment.variantAdapter.selectedIds, productFragment.variantAdapter.selectedOptions);
                        }
                        if (productVariant != null) {
                            String notice = ProductFragment2.getQuantityErrorMessage(productFragment.selectedQuantity + 1, productVariant);
                            // The cap is maxOrderAmount for a backorder variant and the smaller of
                            // inStock and maxOrderAmount otherwise; with inStock 3, max 5 and no
                            // backorder, quantity 2 rises to 3 and quantity 3 stays.
                            if ((productVariant.getMaxOrderAmount() > productFragment.selectedQuantity && productVariant.isBackorder()) || (Math.min(productVariant.getInStock(), productVariant.getMaxOrderAmount()) > productFragment.selectedQuantity && !productVariant.isBackorder())) {
                                productFragment.selectedQuantity++;
                                productFragment.updateQuantityState(productFragment.selectedQuantity, productVariant, true);
                                // The same test on the new value moves focus to the input only if
                                // another step would still fit; after rising to 3 in the example,
                                // 3 is not below 3, so the focus stays put.
                                if ((productVariant.getMaxOrderAmount() > productFragment.selectedQuantity && productVariant.isBackorder()) || (Math.min(productVariant.getInStock(), productVariant.getMaxOrderAmount()) > productFragment.selectedQuantity && !productVariant.isBackorder())) {
                                    productFragment.quantityInput.requestFocus();
                                    EditText editText2 = productFragment.quantityInput;
                                    editText2.setSelection(editText2.getText().length());
                                }
                            }
                            // The message for quantity + 1 is shown whether or not the step was
                            // taken.
                            productFragment.setStockMessage(notice);
                        } else {
                            // With no matched variant, the quantity rises without any cap.
                            productFragment.selectedQuantity++;
                            productFragment.updateQuantityState(productFragment.selectedQuantity, productVariant, true);
                            productFragment.quantityInput.requestFocus();
                            EditText editText3 = productFragment.quantityInput;
                            editText3.setSelection(editText3.getText().length());
                        }
                    }
                }
                return;
            default:
                if (productFragment.product != null) {
                    // The stored favorite state picks add or remove, and the icon, the top bar
                    // flag and both count displays follow the new state.
                    if (productFragment.favoritesDb.isFavorite(productFragment.product.getId())) {
                        productFragment.favoritesDb.removeFavorite(productFragment.product.getId());
                        productFragment.favoriteButton.setImageResource(FavoriteIcons.inactive());
                        productFragment.topBarController.setFavorite(false);
                    } else {
                        productFragment.favoritesDb.addFavorite(productFragment.product);
                        productFragment.favoriteButton.setImageResource(FavoriteIcons.active());
                        productFragment.topBarController.setFavorite(true);
                    }
                    // Counts are read from favoritesDb after the change; the cast needs the
                    // listener to be a MainActivity.
                    productFragment.topBarController.setBadgeCounts(productFragment.favoritesDb.getCartCount(), productFragment.favoritesDb.getFavoriteCount());
                    ((MainActivity) productFragment.listener).updateCounts(productFragment.favoritesDb.getCartCount(), productFragment.favoritesDb.getFavoriteCount());
                    return;
                }
                return;
        }
    }
}
