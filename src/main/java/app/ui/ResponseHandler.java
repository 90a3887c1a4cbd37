package app.ui;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import core.KotlinUnit;
import shop.cart.response.CheckoutResult;
import functions.ActionHandler;

public final class ResponseHandler implements ActionHandler {
	public final OrderSummaryFragment host;
	public final ArrayList items;
	public final boolean enabled;
	public final Context context;

	public ResponseHandler(OrderSummaryFragment host, ArrayList items, boolean enabled, Context context) {
		this.host = host;
		this.items = items;
		this.enabled = enabled;
		this.context = context;
	}

	@Override
	public final Object onDataReady(Object checkoutResult) {
		final CheckoutResult result = (CheckoutResult) checkoutResult;
		OrderSummaryFragment fragment = host;
		// The result is posted to mainHandler only while the Storefront call is not cancelled. If
		// mainHandler is null the result is dropped.
		if (!fragment.shopifyCall.cancelled) {
			CheckoutRunnable task = new CheckoutRunnable(fragment, result, items, enabled, context);
			final Handler handler = fragment.mainHandler;
			if (handler != null) {
				handler.post(task);
			}
		}

		// The Unit instance is returned as the handler's value.
		return KotlinUnit.INSTANCE;
	}
}
