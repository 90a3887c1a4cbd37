package nl.garlatro.app.model.gson.startup.settings;

import java.io.Serializable;

import nl.garlatro.app.model.gson.startup.AppConfig;

/**
 * The general settings section ("general"): VAT and currency, the shop's web addresses, the
 * checkout flow and which account features are on. The Gson object is Settings.AppConfig, a
 * subclass, so both names read the same fields and enums.
 */
public class GeneralSettings implements Serializable, AppConfig {

    @f4.b_2("updatewarning")
    private String updateWarning;

    private VatType vat;
    private Currency currency;

    @f4.b_2("websiteurl")
    private String websiteUrl;

    @f4.b_2("conditionsurl")
    private String conditionsUrl;

    @f4.b_2("paymentflow")
    private CheckoutMode paymentFlow;

    @f4.b_2("showinapppaymentpage")
    private boolean showInAppPaymentPage;

    @f4.b_2("guestorderviabrowser")
    private boolean guestOrderViaBrowser;

    @f4.b_2("showwebpagesviawebview")
    private boolean showWebPagesViaWebview;

    /**
     * The page that holds the customer's messages; null when there is none.
     */
    @f4.b_2("pageidmessages")
    private Long pageIdMessages;

    @f4.b_2("showmessagespage")
    private boolean showMessagesPage;

    @f4.b_2("newslettersenabled")
    private boolean newslettersEnabled;

    @f4.b_2("orderhistoryenabled")
    private boolean orderHistoryEnabled;

    @f4.b_2("passwordenabled")
    private boolean passwordEnabled;

    @f4.b_2("profileenabled")
    private boolean profileEnabled;

    @f4.b_2("previewapp")
    private boolean previewApp;

    @f4.b_2("enableeansearch")
    private boolean enableEanSearch;

    @f4.b_2("backinstocknotifications")
    private boolean backInStockNotifications;

    @f4.b_2("backinstocknotificationemail")
    private boolean backInStockNotificationEmail;

    @f4.b_2("showsinglevariant")
    private SingleVariantMode showSingleVariant;

    @f4.b_2("supportdefaultaddress")
    private SupportDefaultAddressType supportDefaultAddress;

    @f4.b_2("corporateaccount")
    private boolean corporateAccount;

    @f4.b_2("showbillingaddressonorderpage")
    private boolean showBillingAddressOnOrderPage;

    @f4.b_2("discountcodeenabled")
    private boolean discountCodeEnabled;

    @f4.b_2("openingpagelayout")
    private OpeningPageType openingPageLayout;

    /**
     * The code the access dialog asks for when the opening page is OPENINGPAGE_6.
     */
    @f4.b_2("accesscode")
    private String accessCode;

    /**
     * Whether the splash first lets the user pick a country, a language or a shop
     * (CountryPickerDialog); off when the section leaves them out.
     */
    @f4.b_2("countrypickerenabled")
    private boolean countryPickerEnabled;

    @f4.b_2("languagepickerenabled")
    private boolean languagePickerEnabled;

    @f4.b_2("shoppickerenabled")
    private boolean shopPickerEnabled;

    /**
     * The phone number WhatsApp chats go to, and the Facebook page Messenger chats go to.
     */
    private String whatsapp;

    @f4.b_2("facebookmessengerkey")
    private String facebookMessengerKey;

    /**
     * The Shopify store the Storefront API and the checkout sheet talk to.
     */
    @f4.b_2("shopifyshopdomain")
    private String shopifyShopDomain;

    @f4.b_2("shopifystorefrontaccesstoken")
    private String shopifyStoreFrontAccessToken;

    /**
     * Resolved like UpdateStatus does: the text trimmed and matched ignoring case, anything else
     * giving the default.
     */
    public UpdateWarning getUpdateWarning() {
        if (updateWarning == null || updateWarning.trim().isEmpty()) return nl.garlatro.app.model.gson.startup.Settings.DEFAULT_GENERAL_UPDATEWARNING;
        for (UpdateWarning item : UpdateWarning.values()) {
            if (updateWarning.trim().equalsIgnoreCase(item.value())) return item;
        }
        return nl.garlatro.app.model.gson.startup.Settings.DEFAULT_GENERAL_UPDATEWARNING;
    }

    public VatType getVat() {
        return vat;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getConditionsUrl() {
        return conditionsUrl;
    }

    public CheckoutMode getPaymentFlow() {
        return paymentFlow;
    }

    public boolean isShowInAppPaymentPage() {
        return showInAppPaymentPage;
    }

    public boolean isGuestOrderViaBrowser() {
        return guestOrderViaBrowser;
    }

    public boolean isShowWebPagesViaWebview() {
        return showWebPagesViaWebview;
    }

    public Long getPageIdMessages() {
        return pageIdMessages;
    }

    public boolean isShowMessagesPage() {
        return showMessagesPage;
    }

    public boolean isNewslettersEnabled() {
        return newslettersEnabled;
    }

    public boolean isOrderHistoryEnabled() {
        return orderHistoryEnabled;
    }

    public boolean isPasswordEnabled() {
        return passwordEnabled;
    }

    public boolean isProfileEnabled() {
        return profileEnabled;
    }

    public boolean isPreviewApp() {
        return previewApp;
    }

    public boolean isEnableEanSearch() {
        return enableEanSearch;
    }

    public boolean isBackInStockNotifications() {
        return backInStockNotifications;
    }

    public boolean isBackInStockNotificationEmail() {
        return backInStockNotificationEmail;
    }

    public SingleVariantMode getShowSingleVariant() {
        return showSingleVariant;
    }

    public SupportDefaultAddressType getSupportDefaultAddress() {
        return supportDefaultAddress;
    }

    public boolean isCorporateAccount() {
        return corporateAccount;
    }

    public boolean isShowBillingAddressOnOrderPage() {
        return showBillingAddressOnOrderPage;
    }

    /**
     * Whether the order summary offers a discount code input.
     */
    public boolean isDiscountCodeEnabled() {
        return discountCodeEnabled;
    }

    public OpeningPageType getOpeningPageLayout() {
        return openingPageLayout;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getFacebookMessengerKey() {
        return facebookMessengerKey;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public boolean isCountryPickerEnabled() {
        return countryPickerEnabled;
    }

    public boolean isLanguagePickerEnabled() {
        return languagePickerEnabled;
    }

    public boolean isShopPickerEnabled() {
        return shopPickerEnabled;
    }

    public String getShopifyShopDomain() {
        return shopifyShopDomain;
    }

    public String getShopifyStoreFrontAccessToken() {
        return shopifyStoreFrontAccessToken;
    }

    /**
     * The shop's currency: its ISO code and the symbol prices are shown with.
     */
    public static class Currency implements Serializable {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }

    /** SingleVariantMode as AppConfigUtils names it. */
    public interface ShowSingleVariantType {
    }
}
