/*
 * Click handler that calls back into an AccountFragment2 with a stored context, shop id and shop
 * name. Mode 0 calls loadProfile, and any other mode calls loadAccount.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final  class DialogClickListener implements View.OnClickListener {

	public final AccountFragment2 owner;

	public final Context context;

	public final String shopId;

	public final String shopName;

	public final int mode;

	public DialogClickListener( AccountFragment2 owner,  Context paramContext,
							    String paramString1, String paramString2, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.context = paramContext;
		this.shopId = paramString1;
		this.shopName = paramString2;
	}

	@Override
	public final void onClick( View paramView) {
		switch (mode) {
			default:
				this.owner.loadAccount(this.context,this.shopId, this.shopName);
				break;
			case 0:
				this.owner.loadProfile(this.context,this.shopId, this.shopName);
		}
	}
}
