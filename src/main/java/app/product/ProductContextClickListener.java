package app.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.util.DialogFactory;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Click handler of the PAGE_18 product page (ProductFragment) for the actions that need the page's
 * context: action 0 buys the chosen variant now (express checkout), 1 shares the product. Nothing
 * acts before the product is loaded.
 */
public final class ProductContextClickListener implements View.OnClickListener {
    public final ProductFragment fragment;
    public final Context context;
    public final int action;

    public ProductContextClickListener(ProductFragment fragment, Context context, int action) {
        this.fragment = fragment;
        this.context = context;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ProductFragment fragment = this.fragment;
        if (fragment.product == null) {
            return;
        }
        if (action != 0) {
            fragment.createShareLink(context);
            return;
        }
        if (!fragment.variantAdapter.variants.isEmpty() && !fragment.variantAdapter.selectedIds.isEmpty() && !fragment.variantAdapter.hasVariantImages()) {
            DialogFactory.create(context, StringResources.getString(R.string.select_option) + ": " + TextUtils.join(", ", fragment.variantAdapter.getAvailableOptions())).show();
            return;
        }
        // The Storefront cart is used only when the payment flow is the checkout-sheet mode.
        fragment.addSelectedToCart(context, fragment.variantAdapter.selectedOptions, AppConfigUtils.getPaymentFlow() == Settings.AppConfig.CheckoutMode.SHOPIFY_CHECKOUT_SHEET_KIT);
    }
}
