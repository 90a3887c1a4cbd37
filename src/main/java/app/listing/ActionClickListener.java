/*
 * Routes clicks from three kinds of owner (a gift row, the buttons of a menu level, or the country
 * picker) by testing which owner field is set: the picker first, then the menu buttons, then the
 * gift holder together with its type. On the gift add-to-cart path it reads the CartItem at the
 * holder's adapter position and ends in one of three ways: an error dialog, a direct add to the
 * cart, or option dialogs with some options filled in already. The other gift type replays the
 * click on the cart button and schedules a DeferredAction through a Handler kept on the
 * GiftAdapter, which that adapter cancels when it is detached.
 */
package app.listing;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.task.DeferredAction;
import app.ui.CountryPickerDialog;
import app.ui.GiftProductsFragment;
import app.util.DialogFactory;

import java.util.ArrayList;

import nl.garlatro.app.R;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.AppConfig;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Click handler shared by a gift row. Type 0 is the add-to-cart button. Any other type forwards
 * the click to that button, so both paths share one set of checks.
 * The buttons of a sub menu level in the navigation menu (ActionButtonsHolder) use it too: type 0
 * shows the level above, type 1 closes the menu.
 * The country picker's select button (type 16) stores the highlighted country's shop.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only the gift-holder and menu-button branches read this; the picker branch returns before it
     * is checked.
     */
    public final int type;
    public final GiftViewHolder holder;
    public final ActionButtonsHolder menuButtons;
    public final CountryPickerDialog countryPicker;
    public final Context context;

    /**
     * Each constructor sets exactly one of holder, menuButtons and countryPicker, and onClick
     * picks its branch by testing them for null in that order.
     */
    public ActionClickListener(GiftViewHolder aHolder, int aType) {
        this.type = aType;
        this.holder = aHolder;
        this.menuButtons = null;
        this.countryPicker = null;
        this.context = null;
    }

    public ActionClickListener(ActionButtonsHolder buttons, int aType) {
        this.type = aType;
        this.holder = null;
        this.menuButtons = buttons;
        this.countryPicker = null;
        this.context = null;
    }

    /**
     * Only this constructor sets context, which is passed on to applyCountry.
     */
    public ActionClickListener(CountryPickerDialog picker, int aType, Context context) {
        this.type = aType;
        this.holder = null;
        this.menuButtons = null;
        this.countryPicker = picker;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (countryPicker != null) {
            // Nothing is stored until a country row has been picked.
            if (countryPicker.selectedCountry != null) {
                countryPicker.applyCountry(context, countryPicker.selectedCountry.code);
            }
            return;
        }
        if (menuButtons != null) {
            if (type == 0) {
                menuButtons.adapter.listener.onBack();
            } else {
                menuButtons.adapter.listener.cancel();
            }
            return;
        }
        switch (this.type) {
            case 0:
                GiftViewHolder viewHolder1 = this.holder;
                // A position of -1 means the holder is no longer tied to an adapter row, so there
                // is no item to read.
                if (viewHolder1.getAdapterPosition() == -1) {
                    return;
                }
                GiftAdapter giftAdapter = viewHolder1.adapter;
                GiftProductsFragment fragment = giftAdapter.listener;
                // Without a fragment there is nowhere to show a dialog or add the gift, so the
                // click is dropped.
                if (fragment == null) {
                    return;
                }
                CartItem product = giftAdapter.items.get(viewHolder1.getAdapterPosition());

                // A product with no options, no variants, or variants that ProductOptionUtils
                // reports as all out of stock cannot be chosen, so an error dialog is shown
                // instead.
                if (product.getOptions() == null || product.getOptions().isEmpty() || product.getVariants() == null || product.getVariants().isEmpty() || ProductOptionUtils.allOutOfStock(product.getVariants(), true)) {
                    DialogFactory.create(fragment.G(), StringResources.getString(R.string.error_product_unavailable)).show();
                } else if (ProductOptionUtils.isSingleValueOnly(product.getOptions(), product.getVariants()) && (AppConfigUtils.getShowSingleVariant2() == AppConfig.SingleVariantMode.HIDE || AppConfigUtils.getShowSingleVariant2() == AppConfig.SingleVariantMode.PREVIEW)) {
                    fragment.addGiftToCart(product, ProductOptionUtils.getSingleValueOptionIds(product.getOptions(), product.getVariants()));
                } else {
                    ArrayList autoOptions = new ArrayList<>();
                    // Otherwise the dialogs still open, but under those same two modes the ids of
                    // single-value options are passed along so they need no choice; under any
                    // other mode the list stays empty.
                    if (ProductOptionUtils.hasSingleValueAttribute(product.getOptions(), product.getVariants()) && (AppConfigUtils.getShowSingleVariant2() == AppConfig.SingleVariantMode.HIDE || AppConfigUtils.getShowSingleVariant2() == AppConfig.SingleVariantMode.PREVIEW)) {
                        autoOptions.addAll(ProductOptionUtils.getSingleValueOptionIds(product.getOptions(), product.getVariants()));
                    }
                    fragment.showOptionDialogs(product, autoOptions);
                }
                return;
            default:
                GiftViewHolder gRef = this.holder;
                View btn = gRef.cartButton;
                // A disabled button means GiftAdapter found the spend threshold not reached, so a
                // body click then does nothing.
                if (btn.isEnabled()) {
                    btn.performClick();
                    // performClick runs the type 0 branch, and setPressed gives the button its
                    // pressed look; the DeferredAction posted 100 ms later receives the holder
                    // with code 5.
                    btn.setPressed(true);
                    Handler h = new Handler();
                    // The handler is stored on the adapter so that onDetachedFromRecyclerView can
                    // remove the pending action.
                    gRef.adapter.handler = h;
                    h.postDelayed(new DeferredAction(5, gRef), 100);
                }
        }
    }
}
