/*
 * Handles taps on a ProductFragment3, with an action code chosen at construction. Code 0 goes back
 * through the activity. Code 1 toggles the product's favorite state in the local store and
 * refreshes the icon and badge counts. Any other code toggles the description between expanded and
 * collapsed, using ExpandCollapseAnimation plus either a rotation of the toggle button or a
 * divider fade and label change.
 */
package app.product;

import android.view.View;
import android.view.animation.Animation;

import app.util.FavoriteIcons;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

public final class ProductClickListener2 implements View.OnClickListener {
    /**
     * 0 = back, 1 = favorite toggle, anything else = description toggle.
     */
    public final int action;
    public final ProductFragment3 fragment;

    public ProductClickListener2(ProductFragment3 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ((MainActivity) fragment.listener).goBack();
                break;
            case 1:
                if (fragment.product != null) {
                    boolean isFavorite;
                    // The new state comes from the store, not from the button image, so the icon
                    // always follows what is stored.
                    if (fragment.favoritesDb.isFavorite(fragment.product.getId())) {
                        fragment.favoritesDb.removeFavorite(fragment.product.getId());
                        fragment.wishlistButton.setImageResource(FavoriteIcons.getInactiveIcon());
                        isFavorite = false;
                    } else {
                        fragment.favoritesDb.addFavorite(fragment.product);
                        fragment.wishlistButton.setImageResource(FavoriteIcons.getActiveIcon());
                        isFavorite = true;
                    }
                    fragment.topBarController.setFavorite(isFavorite);
                    // Counts are read again after the write, so both badges include this change.
                    fragment.topBarController.setBadgeCounts(fragment.favoritesDb.getCartCount(), fragment.favoritesDb.getFavoriteCount());
                    ((MainActivity) fragment.listener).updateBadgeCounts(fragment.favoritesDb.getCartCount(), fragment.favoritesDb.getFavoriteCount());
                }
                break;
            default:
                // Taps are ignored while isDescriptionExpanded is true. ToggleAnimationListener mode
                // 0 holds it true for the length of an expand run.
                if (fragment.product != null && !fragment.isDescriptionExpanded) {
                    // currentDescState holds the target state and flips before any animation
                    // starts.
                    fragment.currentDescState = !fragment.currentDescState;
                    boolean expanded = fragment.currentDescState;
                    if (expanded) {
                        // The view is measured at the parent's exact width with unbounded height,
                        // which gives its full content height. That height is the height the
                        // expand animation grows to.
                        fragment.descriptionWebView.measure(View.MeasureSpec.makeMeasureSpec(((View) fragment.descriptionWebView.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        int height = fragment.descriptionWebView.getMeasuredHeight();

                        if (AppConfigUtils.isFoldDescription2()) {
                            // In fold mode the height drops to 1 px before the view becomes
                            // visible, so the animation starts near zero instead of at an earlier
                            // height.
                            fragment.descriptionWebView.getLayoutParams().height = 1;
                        }
                        fragment.descriptionWebView.setVisibility(View.VISIBLE);

                        Animation anim = new ExpandCollapseAnimation(fragment,
                                fragment.descriptionWebView, height, 0);
                        // The mode 0 listener sets isDescriptionExpanded while the expand runs,
                        // which blocks further taps here.
                        anim.setAnimationListener(new ToggleAnimationListener(fragment, 0));
                        anim.setDuration(fragment.K().getInteger(R.integer.rotation_animation_duration));
                        fragment.descriptionWebView.startAnimation(anim);

                        if (AppConfigUtils.isFoldDescription2()) {
                            // Rotation is relative to the current angle. Expanding always
                            // subtracts 90 and collapsing adds 90, so 0 goes to −90 and back to 0.
                            fragment.descriptionToggleButton.animate().setDuration(fragment.K().getInteger(R.integer.rotation_animation_duration))
                                    .rotation(fragment.descriptionToggleButton.getRotation() + (fragment.currentDescState ? -90 : 90)).start();
                        } else {
                            // The divider starts fully opaque and fades out while expanding, then
                            // the label switches to the collapse text.
                            fragment.descriptionDivider.setAlpha(1.0f);
                            fragment.descriptionDivider.animate().setDuration(fragment.K().getInteger(R.integer.rotation_animation_duration))
                                    .alpha(0f).start();
                            fragment.descriptionExpandText.setText(StringResources.get(R.string.description_Collapse));
                        }
                    } else {
                        // No new measure happens here. The view's last measured height is the
                        // start point of the shrink.
                        int height = fragment.descriptionWebView.getMeasuredHeight();

                        // No listener is attached on collapse, so isDescriptionExpanded stays false
                        // during this run.
                        Animation anim = new ExpandCollapseAnimation(fragment,
                                fragment.descriptionWebView, height, 1);
                        anim.setDuration(fragment.K().getInteger(R.integer.rotation_animation_duration));
                        fragment.descriptionWebView.startAnimation(anim);

                        if (AppConfigUtils.isFoldDescription2()) {
                            fragment.descriptionToggleButton.animate().setDuration(fragment.K().getInteger(R.integer.rotation_animation_duration))
                                    .rotation(fragment.descriptionToggleButton.getRotation() + (fragment.currentDescState ? -90 : 90)).start();
                        } else {
                            // The reverse of expanding: the divider fades back in and the label
                            // returns to the expand text.
                            fragment.descriptionDivider.setAlpha(0f);
                            fragment.descriptionDivider.animate().setDuration(fragment.K().getInteger(R.integer.rotation_animation_duration))
                                    .alpha(1.0f).start();
                            fragment.descriptionExpandText.setText(StringResources.get(R.string.description_Expand));
                        }
                    }
                }
                break;
        }
    }
}
