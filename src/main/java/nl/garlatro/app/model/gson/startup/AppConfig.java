package nl.garlatro.app.model.gson.startup;

/**
 * The enums of the general settings section ("general"). The section classes implement this
 * interface, so Settings.AppConfig.CheckoutMode, GeneralSettings.VatType and the other paths all
 * name the same enum. The JSON values are the constant names, except UpdateWarning (see there).
 *
 * Callers also read some of these enums under other names. Those names are the small interfaces at
 * the end: each holds the constants that its callers compare against, as the one enum's values.
 */
public interface AppConfig {

    /**
     * How an order is paid: in a web view, in the browser, or with Shopify's checkout sheet. Without
     * a value the in-app payment page is used.
     */
    enum CheckoutMode {
        WEBVIEW, BROWSER, SHOPIFY_CHECKOUT_SHEET_KIT
    }

    /**
     * Whether prices show including or excluding VAT. The TOGGLE_ modes let the user switch (their
     * suffix is the starting state), and REGISTERED_USERS_EXCL_VAT shows prices excluding VAT.
     */
    enum VatType {
        INCL_VAT, EXCL_VAT, TOGGLE_INCL, TOGGLE_EXCL, REGISTERED_USERS_EXCL_VAT
    }

    /**
     * What a product page does with an option that has a single value: SHOW shows its selector,
     * HIDE hides it, PREVIEW shows it preselected.
     */
    enum SingleVariantMode implements Settings.Options.VariantVisibility,
            nl.garlatro.app.model.gson.startup.settings.GeneralSettings.ShowSingleVariantType {
        SHOW, HIDE, PREVIEW
    }

    /**
     * The layout of the first page the app opens.
     */
    enum OpeningPageType {
        OPENINGPAGE_1, OPENINGPAGE_2, OPENINGPAGE_3, OPENINGPAGE_4, OPENINGPAGE_5, OPENINGPAGE_6,
        OPENINGPAGE_7
    }

    /**
     * How many default addresses a customer can mark: none, one for both uses, or one each for
     * billing and delivery.
     */
    enum SupportDefaultAddressType {
        NONE, ONE, BOTH
    }

    /**
     * Whether this app version must be updated. The JSON holds the value text, matched trimmed and
     * ignoring case; anything else means NONE (Settings.DEFAULT_GENERAL_UPDATEWARNING).
     */
    enum UpdateWarning {
        NONE("none"), WARN("warn"), BLOCK("block");

        private final String value;

        UpdateWarning(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /** VatType as TopBarHolder and OrderSummaryFragment name it. */
    interface VatMode {
        VatType INCL_VAT = VatType.INCL_VAT;
    }

    /** SingleVariantMode as ProductDetailFragment names it. */
    interface VariantDisplay {
        SingleVariantMode HIDE = SingleVariantMode.HIDE;
        SingleVariantMode PREVIEW = SingleVariantMode.PREVIEW;
    }

    /** SingleVariantMode as VariantCallback names it. */
    interface DisplayMode {
        SingleVariantMode HIDE = SingleVariantMode.HIDE;
        SingleVariantMode PREVIEW = SingleVariantMode.PREVIEW;
    }

    /** SingleVariantMode as ProductFragment2 names it. */
    interface OptionDisplay {
        SingleVariantMode HIDE = SingleVariantMode.HIDE;
        SingleVariantMode PREVIEW = SingleVariantMode.PREVIEW;
    }

    /** SingleVariantMode as ProductDetailFragment2 names it. */
    interface SingleVariantDisplay {
        SingleVariantMode HIDE = SingleVariantMode.HIDE;
        SingleVariantMode PREVIEW = SingleVariantMode.PREVIEW;
    }

    /** OpeningPageType as CheckoutLoginFragment names it. */
    interface OpeningPageStyle {
        OpeningPageType OPENINGPAGE_7 = OpeningPageType.OPENINGPAGE_7;
    }

    /** SupportDefaultAddressType as CustomerAddressFragment names it. */
    interface DefaultAddressSupport {
        SupportDefaultAddressType NONE = SupportDefaultAddressType.NONE;
        SupportDefaultAddressType ONE = SupportDefaultAddressType.ONE;
        SupportDefaultAddressType BOTH = SupportDefaultAddressType.BOTH;
    }
}
