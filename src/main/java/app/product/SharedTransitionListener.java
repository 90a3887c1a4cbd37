package app.product;

import android.transition.Transition;

/**
 * Clears a product page's shared-element transition once it has run, so it does not play again
 * when the page is left or shown again. kind 0 is the exit transition set when a related product
 * is opened, kind 1 the shared-element enter transition of the page itself. Nothing happens when
 * the page is no longer added.
 */
public final class SharedTransitionListener implements Transition.TransitionListener {
    public final ProductDetailFragment3 fragment;
    public final int kind;

    public SharedTransitionListener(ProductDetailFragment3 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        if (!fragment.R()) {
            return;
        }
        if (kind == 0) {
            fragment.getStateHolder().q0(null);
        } else {
            fragment.getStateHolder().setSharedElementEnterTransition(null);
        }
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }
}
