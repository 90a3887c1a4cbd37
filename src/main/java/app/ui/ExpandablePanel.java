package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The loyalty card of the account menu: a panel over the screen with the customer's loyalty id
 * (argument "loyaltySystemId"). It slides up when it opens; back slides it down and closes it
 * (ExitConfirmDialog hands the back press here, AnimationVisibilityListener ends the slide).
 */
public final class ExpandablePanel extends m0.m_2 {
    /** Whether the panel is sliding; back presses wait until it stops. */
    public boolean isAnimating;
    private TextView cardView;

    @Override
    public Dialog v0(Bundle savedInstanceState) {
        return new ExitConfirmDialog(this, E());
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container) {
        cardView = new TextView(inflater.getContext());
        cardView.setGravity(Gravity.CENTER);
        cardView.setText(q == null ? null : q.getString("loyaltySystemId"));
        // The card slides in once it is laid out and its height is known.
        cardView.post(() -> setExpanded(true, true));
        return cardView;
    }

    /**
     * Shows the panel (sliding it up when animate) or closes it.
     */
    public void setExpanded(boolean expanded, boolean animate) {
        if (!expanded) {
            t0(true, false);
            return;
        }
        if (cardView == null) {
            return;
        }
        if (animate) {
            cardView.setTranslationY(cardView.getHeight());
            cardView.animate().translationY(0f).setListener(new AnimationVisibilityListener(this, 0));
        } else {
            cardView.setTranslationY(0f);
        }
    }

    /**
     * Back: slides the panel down, after which it closes.
     */
    public void onBackRequested() {
        if (isAnimating) {
            return;
        }
        if (cardView == null) {
            setExpanded(false, false);
            return;
        }
        cardView.animate().translationY(cardView.getHeight()).setListener(new AnimationVisibilityListener(this, 1));
    }
}
