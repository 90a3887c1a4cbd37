/*
 * Animates a view's height to fold or unfold a section of ProductFragment2: kind 0 collapses it
 * and any other kind expands it. AppConfigUtils.isFoldDescription2() sets the folded size. When it
 * is on, the view shrinks to zero and is hidden; otherwise it stops at the height of a dimension
 * resource.
 */
package app.product;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import nl.garlatro.app.utils.AppConfigUtils;

public final class ExpandAnimation extends Animation {
    public final int kind;
    public final View view;
    public final int startHeight;
    public final ProductFragment2 fragment;

    public ExpandAnimation(ProductFragment2 fragment, View view, int startHeight, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Collapse: height falls linearly from startHeight, so startHeight 400 at t = 0.5 gives
        // 200. With folding on, the view becomes GONE at t = 1. With folding off, the dimension
        // times t is added back so the height ends near that dimension, and the frame at t = 1
        // sets nothing.
        switch (this.kind) {
            case 0:
                View view = this.view;
                if (interpolatedTime == 1.0f) {
                    if (AppConfigUtils.isFoldDescription2()) {
                        view.setVisibility(View.GONE);
                    }
                } else if (AppConfigUtils.isFoldDescription2()) {
                    view.getLayoutParams().height = this.startHeight - ((int) (((float) this.startHeight) * interpolatedTime));
                    view.requestLayout();
                } else {
                    view.getLayoutParams().height = (this.startHeight - ((int) (((float) this.startHeight) * interpolatedTime))) + ((int) (this.fragment.getResources().getDimension(2131166123) * interpolatedTime));
                    view.requestLayout();
                }
                break;
            default:
                // Expand: with folding on, height grows from 0 to startHeight; otherwise from the
                // dimension to startHeight. For example, dimension 120, startHeight 400 and t =
                // 0.5 give 120 + 140 = 260. At t = 1 the height becomes -2, WRAP_CONTENT, so the
                // view sizes to its content.
                if (AppConfigUtils.isFoldDescription2()) {
                    View view2 = this.view;
                    view2.getLayoutParams().height = interpolatedTime != 1.0f ? (int) (((float) this.startHeight) * interpolatedTime) : -2;
                    view2.requestLayout();
                    return;
                }
                View view3 = this.view;
                view3.getLayoutParams().height = interpolatedTime != 1.0f ? ((int) this.fragment.getResources().getDimension(2131166123)) + ((int) ((((float) this.startHeight) - this.fragment.getResources().getDimension(2131166123)) * interpolatedTime)) : -2;
                view3.requestLayout();
                break;
        }
    }

    /**
     * Both branches return true, telling the animation framework that the view's bounds change on
     * each frame.
     */
    @Override
    public final boolean willChangeBounds() {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
