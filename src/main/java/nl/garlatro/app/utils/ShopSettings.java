/*
 * Each method is a static forward: it calls the AppConfigUtils getter of another name, passing any
 * argument through, and returns that getter's value unchanged, so callers and the base class read
 * the same configuration.
 */
package nl.garlatro.app.utils;

import android.content.Context;

import nl.garlatro.app.model.gson.startup.AppConfig.CheckoutMode;
import nl.garlatro.app.model.gson.startup.AppConfig.OpeningPageType;
import nl.garlatro.app.model.gson.startup.AppConfig.SingleVariantMode;
import nl.garlatro.app.model.gson.startup.AppConfig.VatType;
import nl.garlatro.app.model.gson.startup.ImageStyles.AnimationStyle;
import nl.garlatro.app.model.gson.startup.settings.CartPageSettings.CartPageLayout;

/**
 * AppConfigUtils under the name CartFragment uses, with the names it gives some of the getters.
 */
public abstract class ShopSettings extends AppConfigUtils {

	public static CartPageLayout getCartPageStyle() {
		return getCartPageLayout();
	}

	public static CheckoutMode getCheckoutType() {
		return getPaymentFlow();
	}

	public static OpeningPageType getOpeningPage() {
		return getOpeningPageLayout();
	}

	public static VatType getPriceDisplay() {
		return getEffectiveVat();
	}

	/**
	 * The only getter here that takes a Context, handed straight to getMainColor.
	 */
	public static int getPrimaryColor(Context context) {
		return getMainColor(context);
	}

	public static AnimationStyle getProductAnimation() {
		return getProductAnimationStyle();
	}

	/**
	 * Returns the EAN search flag as a boolean, not a layout value.
	 */
	public static boolean getSearchLayout() {
		return isEnableEanSearch();
	}

	public static SingleVariantMode getVariantUrlMode() {
		return getShowSingleVariant2();
	}

	/**
	 * True exactly when the custom loader setting is on.
	 */
	public static boolean isProductAnimationEnabled() {
		return isCustomLoader();
	}

	/**
	 * Follows the fast loading setting.
	 */
	public static boolean isSharedElementEnabled() {
		return isFastLoadingEnabled();
	}
}
