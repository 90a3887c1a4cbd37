/*
 * Click listener for a ProductListFragment. Mode 0 flips its bottom sheet between expanded and
 * collapsed. Any other mode opens a new CartFragment through the owner's mainActivityCallback.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import nl.garlatro.app.activity.MainActivity;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final ProductListFragment owner;
    public final int mode;


    public BottomSheetClickListener(ProductListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final MainActivity activity;
        final BottomSheetBehavior behavior;
        switch (mode) {
            case 0:
                behavior = BottomSheetBehavior.from(owner.bottomSheetLayout);
                // Toggle between expanded (3) and collapsed (4)
                int state;
                // Any other state, such as dragging, settling or hidden, is left as it is, so a
                // tap in those states does nothing.
                if ((state = behavior.getState()) == 3) {
                    behavior.setState(4);
                } else if (state == 4) {
                    behavior.setState(3);
                }
                break;
            case 1:
                // mainActivityCallback must be a MainActivity, or this cast throws.
                activity = (MainActivity) owner.mainActivityCallback;
                activity.openFragment(new CartFragment(), null);
                break;
            default:
                activity = (MainActivity) owner.mainActivityCallback;
                activity.openFragment(new CartFragment(), null);
                break;
        }
    }
}
