package nl.garlatro.app.model.gson.startup.settings;

/**
 * The general section under the name CartFragment uses, with the names it gives its enums.
 */
public abstract class General extends GeneralSettings {

    /** CheckoutMode as CartFragment names it. */
    public interface CheckoutType {
        CheckoutMode SHOPIFY_CHECKOUT_SHEET_KIT = CheckoutMode.SHOPIFY_CHECKOUT_SHEET_KIT;
    }

    /** OpeningPageType as CartFragment names it. */
    public interface OpeningPage {
        OpeningPageType OPENINGPAGE_5 = OpeningPageType.OPENINGPAGE_5;
        OpeningPageType OPENINGPAGE_6 = OpeningPageType.OPENINGPAGE_6;
        OpeningPageType OPENINGPAGE_7 = OpeningPageType.OPENINGPAGE_7;
    }

    /** VatType as CartFragment names it. */
    public interface PriceDisplay {
        VatType EXCL_VAT = VatType.EXCL_VAT;
    }

    /** SingleVariantMode as CartFragment names it. */
    public interface VariantUrlMode {
        SingleVariantMode HIDE = SingleVariantMode.HIDE;
        SingleVariantMode PREVIEW = SingleVariantMode.PREVIEW;
    }
}
