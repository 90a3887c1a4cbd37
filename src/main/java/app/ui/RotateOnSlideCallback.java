/*
 * A bottom-sheet callback shared by three targets, chosen by kind. Kind 0 rotates the cart sheet's
 * arrow, kind 1 rotates the list fragment's scrollToTopButton, and any other kind treats target as
 * a SheetDialog to cancel. Rotation follows the slide offset while dragging and snaps in two
 * specific states.
 */
package app.ui;

import android.view.View;

import sheet.SheetCallback;
import sheet.SheetDialog;

public final class RotateOnSlideCallback extends SheetCallback {
    public final int kind;
    /**
     * Cast to a type chosen by kind in each callback, so a kind that does not match its target
     * throws ClassCastException.
     */
    public final Object target;

    public RotateOnSlideCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        switch (this.kind) {
            case 0:
                CartSheet cartSheet = (CartSheet) this.target;
                // Rotation is 180 times the offset, so 0.5 gives 90 degrees. Both branches set the
                // same value, so the comparison only skips setRotation when the offset repeats.
                // The offset is then stored for the next call.
                if (cartSheet.lastSlideOffset > slideOffset) {
                    cartSheet.arrowView.setRotation(180.0f * slideOffset);
                } else if (cartSheet.lastSlideOffset < slideOffset) {
                    cartSheet.arrowView.setRotation(180.0f * slideOffset);
                }
                cartSheet.lastSlideOffset = slideOffset;
                return;
            case 1:
                ProductListFragment fragment = (ProductListFragment) this.target;
                // listAlpha holds the fragment's last seen slide offset.
                if (fragment.listAlpha > slideOffset) {
                    fragment.scrollToTopButton.setRotation(180.0f * slideOffset);
                } else if (fragment.listAlpha < slideOffset) {
                    fragment.scrollToTopButton.setRotation(180.0f * slideOffset);
                }
                fragment.listAlpha = slideOffset;
                return;
            default:
                return;
        }
    }

    @Override 
    public final void onStateChanged(View bottomSheet, int newState) {
        switch (this.kind) {
            case 0:
                CartSheet cartSheet = (CartSheet) this.target;
                // State 3 snaps to 180 degrees and state 4 to 0; other states leave the last slide
                // rotation in place.
                if (newState == 3) {
                    cartSheet.arrowView.setRotation(180.0f);
                    return;
                } else if (newState == 4) {
                    cartSheet.arrowView.setRotation(0.0f);
                    return;
                } else {
                    return;
                }
            case 1:
                ProductListFragment fragment = (ProductListFragment) this.target;
                if (newState == 3) {
                    fragment.scrollToTopButton.setRotation(180.0f);
                    return;
                } else if (newState == 4) {
                    fragment.scrollToTopButton.setRotation(0.0f);
                    return;
                } else {
                    return;
                }
            default:
                // Only state 5 cancels the dialog; every other state is ignored for this kind.
                if (newState == 5) {
                    ((SheetDialog) this.target).cancel();
                    return;
                }
                return;
        }
    }

    private final void onSlideIgnored(View bottomSheet, float slideOffset) {
    }
}
