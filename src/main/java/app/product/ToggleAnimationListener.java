/*
 * Sets a boolean on a product fragment when an animation starts and clears it when it ends, so the
 * fragment can tell an animation is running. The mode picks both the fragment subclass and the
 * field: 0 isDescriptionExpanded, 1 isBound, 2 descriptionExpanded, 3 reloadPending, anything else
 * descriptionLoaded. The fragment passed in must be the class its mode casts to, or the cast
 * throws ClassCastException.
 */
package app.product;

import android.view.animation.Animation;

public final class ToggleAnimationListener implements Animation.AnimationListener {
    public final ProductDetailFragment3 fragment;
    public final int mode;

    public ToggleAnimationListener(ProductDetailFragment3 fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                ((ProductFragment3) fragment).isDescriptionExpanded = true;
                break;
            case 1:
                ((ProductFragment) fragment).isBound = true;
                break;
            case 2:
                ((ProductDetailFragment) fragment).descriptionExpanded = true;
                break;
            case 3:
                ((ProductFragment2) fragment).reloadPending = true;
                break;
            default:
                ((ProductDetailFragment4) fragment).descriptionLoaded = true;
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                ((ProductFragment3) fragment).isDescriptionExpanded = false;
                break;
            case 1:
                ((ProductFragment) fragment).isBound = false;
                break;
            case 2:
                ((ProductDetailFragment) fragment).descriptionExpanded = false;
                break;
            case 3:
                ((ProductFragment2) fragment).reloadPending = false;
                break;
            default:
                ((ProductDetailFragment4) fragment).descriptionLoaded = false;
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private void repeatOnProductFragment3(Animation animation) {
    }

    private void repeatOnProductFragment(Animation animation) {
    }

    private void repeatOnProductDetailFragment(Animation animation) {
    }

    private void repeatOnProductFragment2(Animation animation) {
    }

    private void repeatOnProductDetailFragment4(Animation animation) {
    }
}
