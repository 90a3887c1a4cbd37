/*
 * Click handler for OrderDetailFragment. Mode 0 goes back through the host activity. Any other
 * mode opens the order's payment URL in the browser or in a Chrome tab, as the configured payment
 * open mode decides.
 */
package app.ui;

import android.view.View;

import app.util.IntentUtil;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;

public final  class NavClickListener implements View.OnClickListener {

	public final int mode;
	public final OrderDetailFragment owner;

	public NavClickListener( OrderDetailFragment owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void onClick( View paramView) {
		switch (mode) {
			default: {
				String paymentUrl = owner.order.getPaymentUrl();
				// owner.listener must be a MainActivity, or the cast throws.
				MainActivity activity = (MainActivity) owner.listener;
				if (AppConfigUtils.getPaymentOpenMode() == Settings.PaymentConfig.OpenMode.BROWSER) {
					IntentUtil.openInBrowser(activity, paymentUrl);
				} else {
					IntentUtil.openInChromeTab(activity, paymentUrl);
				}
				break;
			}
			case 0:
				((MainActivity)owner.listener).onBackPressed();
				break;
		}
	}
}
