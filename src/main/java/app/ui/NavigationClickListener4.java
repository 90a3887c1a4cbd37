/*
 * Click listener for an OrderSummaryFragment that either goes back or opens the conditions URL
 * from the analytics config, depending on mode.
 */
package app.ui;

import android.view.View;

import app.util.DialogFactory;

import app.analytics.AnalyticsTracker;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.StringResources;

public final class NavigationClickListener4 implements View.OnClickListener {

    public final OrderSummaryFragment owner;
    public final int mode;


    public NavigationClickListener4(OrderSummaryFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final OrderSummaryFragment owner = this.owner;
        final MainActivity activity;
        switch (mode) {
            // Modes 0 and 1 both call onBackPressed on owner.callbacks, which must be a
            // MainActivity.
            case 0:
                ((MainActivity) owner.callbacks).onBackPressed();
                break;
            case 1:
                ((MainActivity) owner.callbacks).onBackPressed();
                break;
            default:
                activity = (MainActivity) owner.callbacks;
                // Any other mode tries handleCustomUrl with the conditions URL. An error dialog is
                // shown only when that call returns false.
                if (!activity.handleCustomUrl(AnalyticsTracker.getConfig().getGeneral().getConditionsUrl(), null)) {
                    DialogFactory.create(activity, StringResources.getString(2131886296)).show();
                }
                break;
        }
    }
}
