/*
 * Tracks an ExpandablePanel's animation state by setting isAnimating when an animation starts and
 * clearing it when it ends or is cancelled. For any mode other than 0, the panel is also collapsed
 * through setExpanded(false, false) on end or cancel.
 */
package app.ui;

import android.animation.Animator;

public final class AnimationVisibilityListener implements Animator.AnimatorListener {
    public final int mode;
    public final ExpandablePanel owner;

    public AnimationVisibilityListener(ExpandablePanel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) { switch (mode) { case 0: owner.isAnimating = false; break; default: ExpandablePanel panel = owner; panel.isAnimating = false; panel.setExpanded(false, false); break; } }
    /**
     * A repeat changes nothing, whatever the mode.
     */
    @Override
    public final void onAnimationRepeat(Animator animation) { int mode = this.mode; }
    @Override
    public final void onAnimationStart(Animator animation) { switch (mode) { case 0: owner.isAnimating = true; break; default: owner.isAnimating = true; break; } }
    @Override
    public final void onAnimationCancel(Animator animation) { switch (mode) { case 0: owner.isAnimating = false; break; default: ExpandablePanel panel = owner; panel.isAnimating = false; panel.setExpanded(false, false); break; } }
}
