package nl.garlatro.app.utils;

import nl.garlatro.app.model.gson.startup.AppConfig.CheckoutMode;
import nl.garlatro.app.model.gson.startup.AppConfig.OpeningPageType;
import nl.garlatro.app.model.gson.startup.AppConfig.SingleVariantMode;
import nl.garlatro.app.model.gson.startup.AppConfig.VatType;
import nl.garlatro.app.model.gson.startup.ImageStyles.AnimationStyle;
import nl.garlatro.app.model.gson.startup.settings.CartPageSettings.CartPageLayout;

/**
 * AppConfigUtils under the name the cart page reads the settings by, with the accessors it calls
 * under other names.
 */
public abstract class ShopSettings extends AppConfigUtils {

    /** The cart page layout (getCartPageLayout). */
    public static CartPageLayout getCartPageStyle() {
        return getCartPageLayout();
    }

    /** Whether prices show including or excluding VAT (getEffectiveVat). */
    public static VatType getPriceDisplay() {
        return getEffectiveVat();
    }

    /**
     * Whether opening a product animates from its row; with ANIMATION_2 and fast loading this is
     * the shared-element transition (isSharedElementsEnabled).
     */
    public static boolean isProductAnimationEnabled() {
        return isSharedElementsEnabled();
    }

    /** The product animation style (getProductAnimationStyle). */
    public static AnimationStyle getProductAnimation() {
        return getProductAnimationStyle();
    }

    /**
     * Whether the product page can show the passed product at once, which the shared-element
     * transition needs (isSharedElementTransition).
     */
    public static boolean isSharedElementEnabled() {
        return isSharedElementTransition();
    }

    /** Whether the search page offers the barcode scanner (isEnableEanSearch2). */
    public static boolean getSearchLayout() {
        return isEnableEanSearch2();
    }

    /** The opening page layout (getOpeningPageLayout). */
    public static OpeningPageType getOpeningPage() {
        return getOpeningPageLayout();
    }

    /** The checkout route (getPaymentFlow). */
    public static CheckoutMode getCheckoutType() {
        return getPaymentFlow();
    }

    /** How a product with a single variant shows it (the general showsinglevariant setting). */
    public static SingleVariantMode getVariantUrlMode() {
        return config.AnalyticsTracker.getSettings().getGeneral().getShowSingleVariant();
    }
}
