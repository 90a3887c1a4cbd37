/*
 * Animates a view's height for a ProductFragment, reading the fieldHeight dimension through the
 * fragment's K(). Each frame writes the view's layout height and requests a new layout. Fold mode
 * runs between zero and the target and hides the view at the end of a collapse; the other mode
 * runs between fieldHeight and the target.
 */
package app.product;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AppConfigUtils;

// Mode 0 expands the view to its measured height, any other mode collapses it.
public final class SectionHeightAnimation extends Animation {
    public final int mode;
    public final ProductFragment fragment;
    public final View view;
    public final int targetHeight;

    public SectionHeightAnimation(ProductFragment productSectionFragment, View view, int targetHeight, int mode) {
        this.mode = mode;
        this.fragment = productSectionFragment;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        switch (this.mode) {
            case 0: {
                int newHeight = -2;
                if (AppConfigUtils.isFoldDescription()) {
                    // Fold-mode example: targetHeight 300 at time 0.25 gives 75 pixels; the final
                    // frame writes -2 instead of 300.
                    this.view.getLayoutParams().height = interpolatedTime != 1.0f ? (int) (this.targetHeight * interpolatedTime) : newHeight;
                } else {
                    ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
                    if (interpolatedTime != 1.0f) {
                        // Starts from the fieldHeight dimension: with 80 and a target of 300, time
                        // 0.5 gives 80 + 110 = 190.
                        newHeight = (int) this.fragment.K().getDimension(R.dimen.fieldHeight) + (int) ((this.targetHeight - this.fragment.K().getDimension(R.dimen.fieldHeight)) * interpolatedTime);
                    }
                    layoutParams.height = newHeight;
                }
                this.view.requestLayout();
                return;
            }
            default:
                // On the final frame only fold mode acts, hiding the view; otherwise the height
                // from the previous frame remains.
                if (interpolatedTime == 1.0f) {
                    if (AppConfigUtils.isFoldDescription()) {
                        this.view.setVisibility(View.GONE);
                    }
                } else {
                    if (AppConfigUtils.isFoldDescription()) {
                        this.view.getLayoutParams().height = this.targetHeight - (int) (this.targetHeight * interpolatedTime);
                    } else {
                        // Shrinks toward fieldHeight rather than zero: with a target of 300 and
                        // fieldHeight 80, time 0.5 gives 300 - 150 + 40 = 190.
                        this.view.getLayoutParams().height = this.targetHeight - (int) (this.targetHeight * interpolatedTime) + (int) (this.fragment.K().getDimension(R.dimen.fieldHeight) * interpolatedTime);
                    }
                    this.view.requestLayout();
                }
                return;
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
