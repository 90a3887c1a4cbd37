/*
 * Click handler for an AccountFragment2 whose action depends on mode. Mode 0 saves the customer
 * profile with the newsletter switch state. Any other mode opens a confirmation dialog with retry
 * and cancel buttons. Both read the customer id and identifier from CustomerPreferences at click
 * time.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.activity.callbacks.ActionDialogListener;
import app.activity.callbacks.RateBannerClickListener;
import app.util.DialogFactory;

import nl.garlatro.R;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

public final  class ConfirmClickListener implements View.OnClickListener {

	public final int mode;
	public final AccountFragment2 owner;
	public final Context context;

	public ConfirmClickListener(AccountFragment2 owner,  Context paramContext, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.context = paramContext;
	}

	@Override
	public final void onClick( View paramView) {
		switch (mode) {

			// A dialog is created only when none exists or the stored one is hidden, so repeated
			// taps do not stack dialogs.
			default: {

				final String customerId = CustomerPreferences.getCustomerId();
				final String shopName = CustomerPreferences.getCustomerIdentifier();

				if (this.owner.confirmDialog == null || !this.owner.confirmDialog.isShowing()) {
					String titleStr = StringResources.getString(R.string.member_confirm);
					String messageStr = StringResources.getString(R.string.member_points_title);
					String confirmBtnStr = StringResources.getString(R.string.dialog_btn_retry);
					String cancelBtnStr = StringResources.getString(R.string.cancel);

					// Stored on the owner so the next tap can see it is showing. Confirm goes to
					// an ActionDialogListener with code 3 and the customer id and identifier;
					// cancel goes to a RateBannerClickListener with code 2.
					this.owner.confirmDialog = DialogFactory.create(this.context,titleStr,messageStr,confirmBtnStr,
							new ActionDialogListener(this.owner, context, customerId, shopName, 3),cancelBtnStr,
									new RateBannerClickListener(2));

					this.owner.confirmDialog.show();
				}
				break;
			}
			case 0: {
				// Skipped when there is no user data or no customer in it, so a tap before the
				// account loads does nothing.
				if (owner.userData != null && owner.userData.getCustomer() != null) {
					final String shopId = CustomerPreferences.getCustomerId();
					final String shopName = CustomerPreferences.getCustomerIdentifier();

					owner.saveProfile(this.context, shopId, shopName, owner.userData.getCustomer(),
							this.owner.newsletterSwitch.isChecked());
				}
				break;
			}
		}
	}
}
