/*
 * Click handler that forwards the product id, name, URL, stock flag and options map captured at
 * construction to OrderSummaryFragment.selectDeliveryMethod.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public final class ProductClickListener implements View.OnClickListener {
	public final OrderSummaryFragment owner;
	public final Context context;
	public final long productId;
	public final String productName;
	public final String productUrl;
	public final boolean inStock;
	public final HashMap options;

	public ProductClickListener(OrderSummaryFragment owner, Context context, long productId, String productName, String productUrl, boolean inStock, HashMap options) {
		this.owner = owner;
		this.context = context;
		this.productId = productId;
		this.productName = productName;
		this.productUrl = productUrl;
		this.inStock = inStock;
		this.options = options;
	}

	@Override
	public final void onClick(View view) {
		// All arguments are the values fixed when the listener was created, so a later click uses
		// those values even if the product data has changed since.
		owner.selectDeliveryMethod(context, productId, productName, productUrl, inStock, options);
	}
}
