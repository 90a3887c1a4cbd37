/*
 * Animates a view's height, growing it in mode 0 and shrinking it in any other mode, and reads the
 * fold setting on every frame. With the fold setting on, height runs between 0 and startHeight,
 * and a shrunk view ends hidden. Otherwise height runs between the description_collapsed_height
 * dimension and startHeight.
 */
package app.product;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AppConfigUtils;

public final class ExpandCollapseAnimation extends Animation {
    public final View view;
    /**
     * Full height in pixels, measured by the caller before the run starts.
     */
    public final int startHeight;
    public final ProductFragment3 fragment;

    public final int mode;

    public ExpandCollapseAnimation(ProductFragment3 fragment, View view, int startHeight, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        switch (mode) {
            case 0:
                if (AppConfigUtils.isFoldDescription2()) {
                    // The last frame sets WRAP_CONTENT so the view can resize with its content
                    // later. With startHeight 400 and time 0.5, the height is 200.
                    view.getLayoutParams().height = interpolatedTime == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (startHeight * interpolatedTime);
                } else {
                    // With collapsed height 120, startHeight 400 and time 0.5: 120 + (280 × 0.5) =
                    // 260.
                    view.getLayoutParams().height = interpolatedTime == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : ((int) fragment.K().getDimension(R.dimen.description_collapsed_height)) + (int) ((startHeight - fragment.K().getDimension(R.dimen.description_collapsed_height)) * interpolatedTime);
                }
                view.requestLayout();
                break;
            default:
                // The last frame sets no height. In fold mode the view is hidden; otherwise it
                // keeps the height of the previous frame.
                if (interpolatedTime == 1.0f) {
                    if (AppConfigUtils.isFoldDescription2()) {
                        view.setVisibility(View.GONE);
                    }
                    return;
                }

                if (AppConfigUtils.isFoldDescription2()) {
                    view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
                } else {
                    // With startHeight 400, collapsed 120 and time 0.5: 400 − 200 + 60 = 260. At
                    // time 1 this would reach 120.
                    view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime) +
                            (int) (fragment.K().getDimension(R.dimen.description_collapsed_height) * interpolatedTime);
                }
                view.requestLayout();
                break;
        }
    }

    @Override
    public boolean willChangeBounds() {
        switch (mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
