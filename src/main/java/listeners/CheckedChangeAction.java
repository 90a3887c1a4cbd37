package listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.ui.CartFragment;

/**
 * A check box of a screen, kind 1 being the cart page's loyalty terms box: with the box checked (on
 * the loyalty cart page) the terms text and the points label show; checkout reads the box to
 * redeem the points.
 */
public final class CheckedChangeAction implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CartFragment fragment = (CartFragment) target;
        int visibility = isChecked && CartFragment.isLoyaltyCartPage() ? View.VISIBLE : View.GONE;
        fragment.termsText.setVisibility(visibility);
        fragment.loyaltyPointsLabel.setVisibility(visibility);
    }
}
