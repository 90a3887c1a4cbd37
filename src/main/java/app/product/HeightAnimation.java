/*
 * Animates the height of a view in a ProductDetailFragment4, growing it in mode 0 and shrinking it
 * in any other mode. It uses the same height formulas as the description expand/collapse
 * animation. Each frame first checks the view, fragment.O(), fragment.E() and fragment.P_3, then
 * changes the height. Any exception is logged and swallowed, so a bad frame never ends the run.
 */
package app.product;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;

public final class HeightAnimation extends Animation {
    public final View view;
    public final int startHeight;
    public final ProductDetailFragment4 fragment;

    public final int mode;

    public HeightAnimation(ProductDetailFragment4 fragment, View view, int startHeight, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        switch (mode) {
            case 0:
                try {
                    // A failed check logs and skips only this frame. Later frames run the check
                    // again.
                    if (view == null || !fragment.O() ||
                            fragment.E() == null ||
                            fragment.P_3 == null) {
                        LogUtils.logViewMissing();
                        return;
                    }

                    if (AppConfigUtils.isFoldDescription2()) {
                        // Example: startHeight 400 at time 0.25 gives 100. The last frame switches
                        // to WRAP_CONTENT.
                        view.getLayoutParams().height = interpolatedTime == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (startHeight * interpolatedTime);
                    } else {
                        // Height moves from the collapsed dimension toward startHeight. With 120
                        // and 400 at time 0.5, the height is 260.
                        view.getLayoutParams().height = interpolatedTime == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : ((int) fragment.K().getDimension(R.dimen.description_collapsed_height)) + (int) ((startHeight - fragment.K().getDimension(R.dimen.description_collapsed_height)) * interpolatedTime);
                    }
                    view.requestLayout();
                } catch (Exception e) {
                    LogUtils.logError();
                }
                break;
            default:
                try {
                    if (view == null || !fragment.O() ||
                            fragment.E() == null ||
                            fragment.P_3 == null) {
                        LogUtils.logViewMissing();
                        return;
                    }

                    // The last frame sets no height. In fold mode the view is hidden; otherwise
                    // the previous frame's height stays.
                    if (interpolatedTime == 1.0f) {
                        if (AppConfigUtils.isFoldDescription2()) {
                            view.setVisibility(View.GONE);
                        }
                        return;
                    }

                    if (AppConfigUtils.isFoldDescription2()) {
                        view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
                    } else {
                        // With startHeight 400, collapsed 120 and time 0.5: 400 − 200 + 60 = 260.
                        view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime) +
                                (int) (fragment.K().getDimension(R.dimen.description_collapsed_height) * interpolatedTime);
                    }
                    view.requestLayout();
                } catch (Exception e) {
                    LogUtils.logError();
                }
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
