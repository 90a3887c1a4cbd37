/*
 * Transition listener that acts only when a transition ends; cancel, pause, resume and start do
 * nothing for any type. At the end, types 0 to 4 cast target to HomeFragment, OrderDetailFragment,
 * ProductListFragment, CartFragment or WishlistFragment, and call q0(null) on it when R() returns
 * true. Any other type runs target as a TransitionEndAction. The type must therefore match the
 * class of target, or the cast throws ClassCastException.
 */
package app.ui;

import android.transition.Transition;

import app.transitions.TransitionEndAction;

public final class TransitionDispatcher
        implements Transition.TransitionListener {
    /**
     * Held as Object so one listener class can serve several owners; its actual class is fixed by
     * type.
     */
    public final Object target;
    /**
     * Selects both the cast and the action in onTransitionEnd.
     */
    public final int type;

    public TransitionDispatcher(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @SuppressWarnings("unused")
    private void skipTransitionA(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionB(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionC(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionD(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionE(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionF(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionG(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionH(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionI(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionJ(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionK(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionL(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionM(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionN(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionO(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionP(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionQ(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionR(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionS(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionT(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionU(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionV(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionW(final Transition transition) {
    }

    @SuppressWarnings("unused")
    private void skipTransitionX(final Transition transition) {
    }

    @Override
    public final void onTransitionCancel(final Transition transition) {
        switch (this.type) {
            default:
                break;
        }
    }

    @Override
    public final void onTransitionEnd(final Transition transition) {
        // For example, new TransitionDispatcher(3, cartFragment) ends by calling q0(null) on that
        // CartFragment if its R() is true, while new TransitionDispatcher(7, action) runs action.
        switch (this.type) {
            default:
                ((TransitionEndAction) this.target).run();
                return;
            // Each fragment case checks R() on that fragment first, so q0 is skipped while R()
            // returns false.
            case 4: {
                WishlistFragment fragment = (WishlistFragment) this.target;

                if (fragment.R()) {
                    fragment.q0(null);
                }

                return;
            }
            case 3: {
                CartFragment fragment = (CartFragment) this.target;

                if (fragment.R()) {
                    fragment.q0(null);
                }

                return;
            }
            case 2: {
                ProductListFragment fragment = (ProductListFragment) this.target;

                if (fragment.R()) {
                    fragment.q0(null);
                }

                return;
            }
            case 1: {
                OrderDetailFragment fragment = (OrderDetailFragment) this.target;

                if (fragment.R()) {
                    fragment.q0(null);
                }

                return;
            }
            case 0: {
                HomeFragment fragment = (HomeFragment) this.target;

                if (fragment.R()) {
                    fragment.q0(null);
                }

                return;
            }
        }
    }

    @Override
    public final void onTransitionPause(final Transition transition) {
        switch (this.type) {
            default:
                break;
        }
    }

    @Override
    public final void onTransitionResume(final Transition transition) {
        switch (this.type) {
            default:
                break;
        }
    }

    @Override
    public final void onTransitionStart(final Transition transition) {
        switch (this.type) {
            default:
                break;
        }
    }
}
