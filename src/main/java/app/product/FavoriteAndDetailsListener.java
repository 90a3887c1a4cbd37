/*
 * Handles clicks on the product detail screen's favorite button, description toggle and cart
 * shortcut, with the branch chosen by the action code given at construction. Action 0 flips the
 * product's favorite state in favoritesDb and brings the wishlist icon, the top bar and the
 * activity counters in line with it. Action 1 expands or collapses the description web view using
 * ProductHeightAnimation, together with an icon rotation or a fade. Any other code opens the cart,
 * which is how the action in CartButtonListener's added-to-cart message reaches it.
 */
package app.product;

import android.view.View;
import android.view.animation.Animation;

import app.util.FavoriteIcons;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

public final class FavoriteAndDetailsListener implements View.OnClickListener {
    public final int action;
    public final ProductDetailFragment fragment;

    public FavoriteAndDetailsListener(ProductDetailFragment productDetailFragment, int action) {
        this.action = action;
        this.fragment = productDetailFragment;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        ProductDetailFragment productDetailFragment = this.fragment;
        switch (action) {
            case 0:
                if (productDetailFragment.product != null) {
                    // The stored favorite state decides the direction, so repeated taps alternate
                    // between add and remove, and the icon and the top bar flag are set to match
                    // the new state.
                    if (productDetailFragment.favoritesDb.isFavorite(productDetailFragment.product.getId())) {
                        productDetailFragment.favoritesDb.removeFavorite(productDetailFragment.product.getId());
                        productDetailFragment.wishlistButton.setImageResource(FavoriteIcons.inactive());
                        productDetailFragment.topBarController.setFavorite(false);
                    } else {
                        productDetailFragment.favoritesDb.addFavorite(productDetailFragment.product);
                        productDetailFragment.wishlistButton.setImageResource(FavoriteIcons.active());
                        productDetailFragment.topBarController.setFavorite(true);
                    }
                    // Counts are re-read after the change, so the badges reflect the database
                    // rather than a local tally.
                    productDetailFragment.topBarController.setBadgeCounts(productDetailFragment.favoritesDb.getCartCount(), productDetailFragment.favoritesDb.getFavoriteCount());
                    ((MainActivity) productDetailFragment.listener).updateCounts(productDetailFragment.favoritesDb.getCartCount(), productDetailFragment.favoritesDb.getFavoriteCount());
                    return;
                }
                return;
            case 1:
                // The toggle runs only while descriptionExpanded is false; it flips
                // descriptionWasExpanded, and that new value decides whether this tap expands or
                // collapses.
                if (productDetailFragment.product != null && !productDetailFragment.descriptionExpanded) {
                    productDetailFragment.descriptionWasExpanded = !productDetailFragment.descriptionWasExpanded;
                    if (productDetailFragment.descriptionWasExpanded) {
                        View view2 = productDetailFragment.descriptionWebView;
                        // Measuring against the parent's current width gives the description's
                        // full wrapped height, which becomes the expand target.
                        view2.measure(View.MeasureSpec.makeMeasureSpec(((View) view2.getParent()).getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        int measuredHeight = view2.getMeasuredHeight();
                        // In fold mode the view is set to a height of 1 pixel before it is made
                        // visible, so it opens from nearly nothing.
                        if (AppConfigUtils.isFoldDescription()) {
                            view2.getLayoutParams().height = 1;
                        }
                        view2.setVisibility(View.VISIBLE);
                        Animation animation = new ProductHeightAnimation(productDetailFragment, view2, measuredHeight, 0);
                        // Only the expand animation gets a ToggleAnimationListener, with code 2;
                        // the collapse below runs without one.
                        animation.setAnimationListener(new ToggleAnimationListener(productDetailFragment, 2));
                        animation.setDuration((long) productDetailFragment.K().getInteger(R.integer.full_duration));
                        view2.startAnimation(animation);
                        if (AppConfigUtils.isFoldDescription()) {
                            // The expand button turns -90 degrees on expand and +90 on collapse,
                            // each relative to its current rotation, so a full open and close
                            // brings it back to where it began.
                            productDetailFragment.expandButton.animate().setDuration((long) productDetailFragment.K().getInteger(R.integer.full_duration)).rotation(productDetailFragment.expandButton.getRotation() + (productDetailFragment.descriptionWasExpanded ? -90 : 90)).start();
                        } else {
                            // Without fold mode, the descriptionFade view goes from opaque to
                            // transparent and descriptionToggleLabel switches to the show-less
                            // text.
                            productDetailFragment.descriptionFade.setAlpha(1.0f);
                            productDetailFragment.descriptionFade.animate().setDuration((long) productDetailFragment.K().getInteger(R.integer.full_duration)).alpha(0.0f).start();
                            productDetailFragment.descriptionToggleLabel.setText(StringResources.get(R.string.product_show_less));
                        }
                    } else {
                        View view3 = productDetailFragment.descriptionWebView;
                        // The collapse starts from the view's last measured height and uses a
                        // non-zero mode of ProductHeightAnimation.
                        int measuredHeight2 = view3.getMeasuredHeight();
                        Animation animation2 = new ProductHeightAnimation(productDetailFragment, view3, measuredHeight2, 1);
                        animation2.setDuration((long) productDetailFragment.K().getInteger(R.integer.full_duration));
                        view3.startAnimation(animation2);
                        if (AppConfigUtils.isFoldDescription()) {
                            productDetailFragment.expandButton.animate().setDuration((long) productDetailFragment.K().getInteger(R.integer.full_duration)).rotation(productDetailFragment.expandButton.getRotation() + (productDetailFragment.descriptionWasExpanded ? -90 : 90)).start();
                        } else {
                            // The collapse reverses the fade, bringing descriptionFade back to
                            // full opacity and restoring the read-more text.
                            productDetailFragment.descriptionFade.setAlpha(0.0f);
                            productDetailFragment.descriptionFade.animate().setDuration((long) productDetailFragment.K().getInteger(R.integer.full_duration)).alpha(1.0f).start();
                            productDetailFragment.descriptionToggleLabel.setText(StringResources.get(R.string.product_read_more));
                        }
                    }
                }
                return;
            default:
                ((MainActivity) productDetailFragment.listener).showCart();
                return;
        }
    }
}
