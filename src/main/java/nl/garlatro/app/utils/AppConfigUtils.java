/*
 * Read-only accessors over the startup settings that config.AnalyticsTracker.getSettings()
 * returns. Most methods walk from that object to one section, such as layout, general, product
 * page, home page, navigation, header styles or customer field layouts, and return a single value.
 * Nothing is cached, so each call reads whatever settings object is current. A few getters add
 * logic: they pick a default sort option, work out the effective VAT mode from the configuration
 * plus a stored customer preference, return header styles only when a matching option entry
 * exists, and resolve customer-field layout entries to field definitions. The second half is
 * aliases that delegate to those getters, so several names share one setting.
 */
package nl.garlatro.app.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock.HomeNumber;
import nl.garlatro.app.model.gson.startup.settings.CartPageSettings.CartPageLayout;
import nl.garlatro.app.model.gson.startup.settings.CategoryPageSettings.CategoryPageLayout;
import nl.garlatro.app.model.gson.startup.settings.ConfirmationPageSettings.ConfirmationPageLayout;
import nl.garlatro.app.model.gson.startup.ContentStyles;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;
import nl.garlatro.app.model.gson.startup.ContentStyles.FeaturedProductStyle;
import nl.garlatro.app.model.gson.startup.ContentStyles.RecentlyViewedStyle;
import nl.garlatro.app.model.gson.startup.settings.CustomerFieldLayouts;
import nl.garlatro.app.model.gson.startup.settings.GeneralSettings;
import nl.garlatro.app.model.gson.startup.AppConfig.CheckoutMode;
import nl.garlatro.app.model.gson.startup.AppConfig.OpeningPageType;
import nl.garlatro.app.model.gson.startup.AppConfig.SingleVariantMode;
import nl.garlatro.app.model.gson.startup.settings.GeneralSettings.ShowSingleVariantType;
import nl.garlatro.app.model.gson.startup.AppConfig.SupportDefaultAddressType;
import nl.garlatro.app.model.gson.startup.AppConfig.VatType;
import nl.garlatro.app.model.gson.startup.HeaderStyles;
import nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType;
import nl.garlatro.app.model.gson.startup.ImageStyles;
import nl.garlatro.app.model.gson.startup.ImageStyles.AnimationStyle;
import nl.garlatro.app.model.gson.startup.ImageStyles.ImageResizingType;
import nl.garlatro.app.model.gson.startup.ImageStyles.LoaderStyle;
import nl.garlatro.app.model.gson.startup.ImageStyles.SearchScreenType;
import nl.garlatro.app.model.gson.startup.NavigationSettings.BottomBarStyle;
import nl.garlatro.app.model.gson.startup.NavigationSettings.NavigationMenu;
import nl.garlatro.app.model.gson.startup.NavigationSettings.TopBarType;
import nl.garlatro.app.model.gson.startup.settings.OrderPageSettings.OrderPageLayout;
import nl.garlatro.app.model.gson.startup.OverviewLayout;
import nl.garlatro.app.model.gson.startup.OverviewLayout.OverviewRowType;
import nl.garlatro.app.model.gson.startup.OverviewLayout.SortFilterType;
import nl.garlatro.app.model.gson.startup.OverviewLayout.SortOption;
import nl.garlatro.app.model.gson.startup.settings.ProductPageSettings.ProductPageLayout;
import nl.garlatro.app.model.gson.startup.settings.ProductPageSettings.ProductRecommendations;
import nl.garlatro.app.model.gson.startup.Settings.StartupField;
import nl.garlatro.app.model.gson.startup.Settings.StartupField.EntityType;
import nl.garlatro.app.model.gson.startup.settings.WishlistPageSettings.WishlistPageLayout;

/**
 * Abstract and without fields or instance methods, so it is used only through its static methods
 * and keeps no state between calls.
 */
public abstract class AppConfigUtils {
	
	/**
	 * True when the string resource R.string.xml_hashed_string, read through StringResources, is
	 * not empty. Unlike the other getters it does not touch the startup settings at all.
	 */
	public static boolean hasConfiguredString() {
		return !StringResources.getString(R.string.xml_hashed_string).isEmpty();
	}
	
	/**
	 * Walks from images to the logo and then to its default entry to reach the URL. No link of the
	 * chain is checked for null, so each of those objects has to be present in the loaded
	 * settings.
	 */
	public static String getLogoUrl() {
		return config.AnalyticsTracker.getSettings().getImages().getLogo().getDefault().getUrl();
	}
	
	/**
	 * Each colour getter from here to getTopBarTextColor passes the Context through to the
	 * matching ...ColorInt method of the layout section, which produces the int colour. getIconSet
	 * is the one getter in this run that takes no Context; it returns the layout's int value
	 * directly.
	 */
	public static int getBackgroundColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getBackgroundColorInt(context);
	}
	
	public static int getBackorderColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getBackorderColorInt(context);
	}
	
	public static int getCartButtonColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getCartButtonColorInt(context);
	}
	
	public static int getIconSet() {
		return config.AnalyticsTracker.getSettings().getLayout().getIconSet();
	}
	
	public static int getMainColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getMainColorInt(context);
	}
	
	public static int getNotInStockColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getNotInStockColorInt(context);
	}
	
	public static int getOriginalPriceTextColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getOriginalPriceTextColorInt(context);
	}
	
	public static int getRatingBarStarColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getRatingBarStarColorInt(context);
	}
	
	public static int getRegularIconsColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getRegularIconsColorInt(context);
	}
	
	public static int getSaleLabelColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getSaleLabelColorInt(context);
	}
	
	public static int getSortFilterColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getSortFilterColorInt(context);
	}
	
	public static int getStockColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getStockColorInt(context);
	}
	
	public static int getTopBarColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getTopBarColorInt(context);
	}
	
	public static int getTopBarTextColor(Context context) {
		return config.AnalyticsTracker.getSettings().getLayout().getTopBarTextColorInt(context);
	}

	/**
	 * The two back-in-stock flags are separate settings in the general section, one for
	 * notifications and one for email, and they are read independently.
	 */
	public static boolean isBackInStockNotificationEmail() {
        return config.AnalyticsTracker.getSettings().getGeneral().isBackInStockNotificationEmail();
    }

    public static boolean isBackInStockNotifications() {
        return config.AnalyticsTracker.getSettings().getGeneral().isBackInStockNotifications();
    }

    /**
     * True only for LOADER_3, LOADER_4 or LOADER_5; any other loader style gives false, and so
     * does a null style. Each comparison calls getProductLoaderStyle again, so one call can read
     * the setting up to three times.
     */
    public static boolean isCustomLoader() {
	    return getProductLoaderStyle() == ImageStyles.LoaderStyle.LOADER_3 ||
			    getProductLoaderStyle() == ImageStyles.LoaderStyle.LOADER_4 ||
			    getProductLoaderStyle() == ImageStyles.LoaderStyle.LOADER_5;
    }

    public static boolean isEnableEanSearch() {
        return config.AnalyticsTracker.getSettings().getGeneral().isEnableEanSearch();
    }

    /**
     * The fast-loading flag belongs to the product page section, not the general one, and it is
     * read fresh on every call.
     */
    public static boolean isFastLoadingEnabled() { return config.AnalyticsTracker.getSettings().getProductPage().isEnableFastLoading();
    }
    
    public static boolean isFeaturedProductsChecked() {
        return config.AnalyticsTracker.getSettings().getHomePage().isCheckFeaturedProducts();
    }

    public static boolean isFoldDescription() {
	    return config.AnalyticsTracker.getSettings().getProductPage().isFoldDescription();
    }

	/**
	 * True only when the opening page setting is OPENINGPAGE_2, OPENINGPAGE_3 or OPENINGPAGE_4;
	 * any other value, including null, gives false. Each comparison re-reads the setting through
	 * getOpeningPageLayout.
	 */
	public static boolean isOpeningPageCustom() {
		return getOpeningPageLayout() == GeneralSettings.OpeningPageType.OPENINGPAGE_2 ||
				getOpeningPageLayout() == GeneralSettings.OpeningPageType.OPENINGPAGE_3 ||
				getOpeningPageLayout() == GeneralSettings.OpeningPageType.OPENINGPAGE_4;
	}

	public static boolean isShowExpressCheckout() {
	    return config.AnalyticsTracker.getSettings().getProductPage().isShowExpressCheckout();
    }

	public static boolean isShowStock() {
	    return config.AnalyticsTracker.getSettings().getProductPage().isShowStock();
    }

    /**
     * Compares the raw general VAT setting with REGISTERED_USERS_EXCL_VAT. Because it does not go
     * through getEffectiveVat, the VAT toggle on the top bar has no effect on this result.
     */
    public static boolean isVatExcludedForRegisteredUsers() {
        return config.AnalyticsTracker.getSettings().getGeneral().getVat() == GeneralSettings.VatType.REGISTERED_USERS_EXCL_VAT;
    }

	/**
	 * True for every setting except NONE, and that includes a null setting, because null is not
	 * equal to NONE.
	 */
	public static boolean hasSupportDefaultAddress() {
		return getSupportDefaultAddress() != SupportDefaultAddressType.NONE;
	}

    /**
     * Returned as a boxed Long and passed through unchanged, null included. Unboxing it into a
     * long on a null value would throw.
     */
    public static Long getPageIdMessages() {
	    return config.AnalyticsTracker.getSettings().getGeneral().getPageIdMessages();
    }

	/**
	 * The page layout getters below each return one page section's layout enum unchanged. The
	 * cart, category, confirmation, order, product and wishlist layouts each come from their own
	 * section.
	 */
	public static CartPageLayout getCartPageLayout() {
		return config.AnalyticsTracker.getSettings().getCartPage().getPageLayout();
	}

	public static CategoryPageLayout getCategoryPageLayout() {
		return config.AnalyticsTracker.getSettings().getCategoryPage().getPageLayout();
	}

	public static ConfirmationPageLayout getConfirmationPageLayout() {
		return config.AnalyticsTracker.getSettings().getConfirmationPage().getPageLayout();
	}

	public static OpeningPageType getOpeningPageLayout() {
		return config.AnalyticsTracker.getSettings().getGeneral().getOpeningPageLayout();
	}

	public static OrderPageLayout getOrderPageLayout() {
		return config.AnalyticsTracker.getSettings().getOrderPage().getPageLayout();
	}

	/**
	 * The six below-home featured-product styles are separate settings in the home page section,
	 * numbered 1 to 6, and each has its own getter.
	 */
	public static FeaturedProductStyle getFeaturedProductStyleBelowHome1() {
		return config.AnalyticsTracker.getSettings().getHomePage().getFeaturedProductStyleBelowHome1();
	}

	public static FeaturedProductStyle getFeaturedProductStyleBelowHome2() {
		return config.AnalyticsTracker.getSettings().getHomePage().getFeaturedProductStyleBelowHome2();
	}

	public static FeaturedProductStyle getFeaturedProductStyleBelowHome3() {
		return config.AnalyticsTracker.getSettings().getHomePage().getFeaturedProductStyleBelowHome3();
	}

	public static FeaturedProductStyle getFeaturedProductStyleBelowHome4() {
		return config.AnalyticsTracker.getSettings().getHomePage().getFeaturedProductStyleBelowHome4();
	}

	public static FeaturedProductStyle getFeaturedProductStyleBelowHome5() {
		return config.AnalyticsTracker.getSettings().getHomePage().getFeaturedProductStyleBelowHome5();
	}

	public static FeaturedProductStyle getFeaturedProductStyleBelowHome6() {
		return config.AnalyticsTracker.getSettings().getHomePage().getFeaturedProductStyleBelowHome6();
	}

	/**
	 * The product page loader style is the one that isCustomLoader tests. The wishlist has its own
	 * separate loader style, read by getWishlistLoaderStyle.
	 */
	public static LoaderStyle getProductLoaderStyle() {
		return config.AnalyticsTracker.getSettings().getProductPage().getLoaderStyle();
	}

	public static ProductPageLayout getProductPageLayout() {
		return config.AnalyticsTracker.getSettings().getProductPage().getPageLayout();
	}

	public static RecentlyViewedStyle getRecentlyViewedStyle() {
		return config.AnalyticsTracker.getSettings().getHomePage().getRecentlyViewedStyle();
	}

	/**
	 * Gives the top bar type for the product page. getEffectiveVat checks a different setting, the
	 * home page top bar.
	 */
	public static TopBarType getTopBarProductPage() {
		return config.AnalyticsTracker.getSettings().getNavigation().getTopBarProductPage();
	}

	public static WishlistPageLayout getWishlistPageLayout() {
		return config.AnalyticsTracker.getSettings().getWishlistPage().getPageLayout();
	}

	public static LoaderStyle getWishlistLoaderStyle() {
		return config.AnalyticsTracker.getSettings().getWishlistPage().getLoaderStyle();
	}

	public static AnimationStyle getProductAnimationStyle() {
		return config.AnalyticsTracker.getSettings().getProductPage().getAnimationStyle();
	}

	/**
	 * Seven content block styles, one for each home section numbered 1 to 7, all read from the
	 * home page section.
	 */
	public static ContentBlockStyle getHomeSection1() {
		return config.AnalyticsTracker.getSettings().getHomePage().getHome1();
	}

	public static ContentBlockStyle getHomeSection2() {
		return config.AnalyticsTracker.getSettings().getHomePage().getHome2();
	}

	public static ContentBlockStyle getHomeSection3() {
		return config.AnalyticsTracker.getSettings().getHomePage().getHome3();
	}

	public static ContentBlockStyle getHomeSection4() {
		return config.AnalyticsTracker.getSettings().getHomePage().getHome4();
	}

	public static ContentBlockStyle getHomeSection5() {
		return config.AnalyticsTracker.getSettings().getHomePage().getHome5();
	}

	public static ContentBlockStyle getHomeSection6() {
		return config.AnalyticsTracker.getSettings().getHomePage().getHome6();
	}

	public static ContentBlockStyle getHomeSection7() {
		return config.AnalyticsTracker.getSettings().getHomePage().getHome7();
	}

	/**
	 * Returns the formatted image ratio of the home section named by homeNumber. HOME_1 and any
	 * constant without its own case fall through to default and get section 1's ratio; for
	 * example, HOME_4 gives getImageRatioHome4Formatted. A null homeNumber throws
	 * NullPointerException at the switch, as switching on a null enum does.
	 */
	public static String getHomeImageRatioFormatted(HomeNumber homeNumber) {
		ContentStyles homePage = config.AnalyticsTracker.getSettings().getHomePage();
		switch( homeNumber ) {
			case HOME_2:
				return homePage.getImageRatioHome2Formatted();
			case HOME_3:
				return homePage.getImageRatioHome3Formatted();
			case HOME_4:
				return homePage.getImageRatioHome4Formatted();
			case HOME_5:
				return homePage.getImageRatioHome5Formatted();
			case HOME_6:
				return homePage.getImageRatioHome6Formatted();
			case HOME_7:
				return homePage.getImageRatioHome7Formatted();
			case HOME_1:
			default:
				return homePage.getImageRatioHome1Formatted();
		}
	}

	/**
	 * Uses the same section mapping as getHomeImageRatioFormatted, but for the image resizing
	 * type. Keep both switches in step when a section is added, or the new section quietly gets
	 * section 1's values from the default branch.
	 */
	public static ImageResizingType getHomeImageResizing(HomeNumber homeNumber) {
		ContentStyles homePage = config.AnalyticsTracker.getSettings().getHomePage();
		switch( homeNumber ) {
			case HOME_2:
				return homePage.getImageResizingHome2();
			case HOME_3:
				return homePage.getImageResizingHome3();
			case HOME_4:
				return homePage.getImageResizingHome4();
			case HOME_5:
				return homePage.getImageResizingHome5();
			case HOME_6:
				return homePage.getImageResizingHome6();
			case HOME_7:
				return homePage.getImageResizingHome7();
			case HOME_1:
			default:
				return homePage.getImageResizingHome1();
		}
	}

	/**
	 * Gives the home page search type. The overview page has its own separate setting, read by
	 * getOverviewSearchType.
	 */
	public static SearchScreenType getHomeSearchType() {
		return config.AnalyticsTracker.getSettings().getHomePage().getSearchType();
	}

	public static CheckoutMode getPaymentFlow() {
		return config.AnalyticsTracker.getSettings().getGeneral().getPaymentFlow();
	}

	public static OverviewRowType[] getOverviewAvailableViews() {
		OverviewLayout overviewPage = config.AnalyticsTracker.getSettings().getOverviewPage();
		return overviewPage.getAvailableViews();
	}

	/**
	 * Chooses the overview's default sort value in two passes. The first option flagged as default
	 * wins; if none is flagged, the first option in the list is used; a null or empty list gives
	 * null. For example, options a, b (default), c give b; options a and b with no flag give a;
	 * and if b and c are both flagged, b wins by list order.
	 */
	public static String getDefaultSortValue() {
		OverviewLayout overviewPage = config.AnalyticsTracker.getSettings().getOverviewPage();
		List<SortOption> sortOptions = overviewPage.getSortOptions();
		if (sortOptions != null && !sortOptions.isEmpty()) {
			for (SortOption sortOption : sortOptions) {
				if (sortOption.isDefault()) {
					return sortOption.getValue();
				}
			}
		}
		// Reached only when no option is flagged or the list is null or empty. Repeating the check
		// keeps get(0) from running on an empty list.
		if (sortOptions != null && !sortOptions.isEmpty()) {
			return sortOptions.get(0).getValue();
		}
		return null;
	}

	public static ShowSingleVariantType getShowSingleVariant() {
		return config.AnalyticsTracker.getSettings().getGeneral().getShowSingleVariant();
	}

	/**
	 * Returns the raw setting. hasSupportDefaultAddress tests this same value against NONE.
	 */
	public static SupportDefaultAddressType getSupportDefaultAddress() {
		return config.AnalyticsTracker.getSettings().getGeneral().getSupportDefaultAddress();
	}

	public static SearchScreenType getOverviewSearchType() {
		return config.AnalyticsTracker.getSettings().getOverviewPage().getSearchType();
	}

	public static SortFilterType getOverviewSortFilter() {
		return config.AnalyticsTracker.getSettings().getOverviewPage().getSortFilter();
	}

    public static ProductRecommendations getProductRecommendations() {
	    return config.AnalyticsTracker.getSettings().getProductPage().getRecommendations();
    }

	/**
	 * Turns the configured VAT setting into the mode that prices should use. When the home top bar
	 * is TOPBAR_37, a stored integer preference decides: 1 means inclusive and any other number
	 * means exclusive. Without the toggle, the toggle types become fixed modes and other values
	 * pass through. Example: configured TOGGLE_EXCL, TOPBAR_37 and nothing stored gives a default
	 * of 0, so EXCL_VAT; once 1 is stored, it gives INCL_VAT.
	 */
	public static VatType getEffectiveVat() {
		GeneralSettings general = config.AnalyticsTracker.getSettings().getGeneral();

		// With this top bar the user can toggle VAT; the stored choice wins over the configured default
		if ( config.AnalyticsTracker.getSettings().getNavigation().getTopBarHome() == TopBarType.TOPBAR_37 ) {
			// Only TOGGLE_INCL makes the preference default 1. TOGGLE_EXCL and every non-toggle
			// value default to 0, which means exclusive.
			boolean defaultVatInclusive = general.getVat() == VatType.TOGGLE_INCL;

			int vatToggleValue;
			// Reads the preference while holding the monitor on CustomerPreferences.class. Other code
			// locking that class is serialised with this read.
			synchronized ( CustomerPreferences.class ) {
				vatToggleValue = CustomerPreferences.getPreferences().getInt(
						"vat_toggle_value",
						defaultVatInclusive ? 1 : 0
				);
			}
			// Only an exact 1 counts as inclusive. A stored 0, 2 or any other number shows prices
			// without VAT.
			boolean showPricesInclVat = vatToggleValue == 1;

			if ( showPricesInclVat ) {
				return VatType.INCL_VAT;
			} else {
				return VatType.EXCL_VAT;
			}
		}

		// Without the toggle top bar, TOGGLE_INCL becomes INCL_VAT, and both TOGGLE_EXCL and
		// REGISTERED_USERS_EXCL_VAT become EXCL_VAT. As a result, neither branch of this method
		// ever returns one of those three types.
		if ( general.getVat() == VatType.TOGGLE_INCL ) {
			return VatType.INCL_VAT;
		} else if ( general.getVat() == VatType.TOGGLE_EXCL || general.getVat() == VatType.REGISTERED_USERS_EXCL_VAT ) {
			return VatType.EXCL_VAT;
		} else {
			// Any other configured value, for example INCL_VAT or EXCL_VAT itself, is returned as
			// it is, and so is null.
			return general.getVat();
		}
	}

	public static NavigationMenu getNavigationMenu() {
		return config.AnalyticsTracker.getSettings().getNavigation().getMenu();
	}

	public static BottomBarStyle getTabBar() {
		return config.AnalyticsTracker.getSettings().getNavigation().getTabBar();
	}

	/**
	 * Returns home section 1's header style only when the home header styles exist and the options
	 * from getHeaderStyleOptions have an entry for home 1; otherwise it returns null. Every header
	 * getter from here to getProductPageHeaderStyle follows this pattern, each checking its own
	 * option entry, so callers have to handle a null result.
	 */
	public static HeaderLayoutType getHome1HeaderStyle() {
		HeaderStyles headerStyles = config.AnalyticsTracker.getSettings().getHeaderStyles();
		if ( headerStyles.getHome() != null && config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleHomeHome1() != null ) {
			return headerStyles.getHome().getHome1();
		}
		return null;
	}

	public static HeaderLayoutType getHome2HeaderStyle() {
		HeaderStyles headerStyles = config.AnalyticsTracker.getSettings().getHeaderStyles();
		if ( headerStyles.getHome() != null && config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleHomeHome2() != null ) {
			return headerStyles.getHome().getHome2();
		}
		return null;
	}

	public static HeaderLayoutType getHome3HeaderStyle() {
		HeaderStyles headerStyles = config.AnalyticsTracker.getSettings().getHeaderStyles();
		if ( headerStyles.getHome() != null && config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleHomeHome3() != null ) {
			return headerStyles.getHome().getHome3();
		}
		return null;
	}

	public static HeaderLayoutType getHome4HeaderStyle() {
		HeaderStyles headerStyles = config.AnalyticsTracker.getSettings().getHeaderStyles();
		if ( headerStyles.getHome() != null && config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleHomeHome4() != null ) {
			return headerStyles.getHome().getHome4();
		}
		return null;
	}

	public static HeaderLayoutType getHome5HeaderStyle() {
		HeaderStyles headerStyles = config.AnalyticsTracker.getSettings().getHeaderStyles();
		if ( headerStyles.getHome() != null && config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleHomeHome5() != null ) {
			return headerStyles.getHome().getHome5();
		}
		return null;
	}

	public static HeaderLayoutType getHome6HeaderStyle() {
		HeaderStyles headerStyles = config.AnalyticsTracker.getSettings().getHeaderStyles();
		if ( headerStyles.getHome() != null && config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleHomeHome6() != null ) {
			return headerStyles.getHome().getHome6();
		}
		return null;
	}

	public static HeaderLayoutType getHome7HeaderStyle() {
		HeaderStyles headerStyles = config.AnalyticsTracker.getSettings().getHeaderStyles();
		if ( headerStyles.getHome() != null && config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleHomeHome7() != null ) {
			return headerStyles.getHome().getHome7();
		}
		return null;
	}

	public static HeaderLayoutType getHomePageFooterStyle() {
		HeaderStyles headerStyles = config.AnalyticsTracker.getSettings().getHeaderStyles();
		if ( headerStyles.getHome() != null && config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleHomePageFooter() != null ) {
			return headerStyles.getHome().getPageFooter();
		}
		return null;
	}

	public static HeaderLayoutType getHomePageHeaderStyle() {
		HeaderStyles headerStyles = config.AnalyticsTracker.getSettings().getHeaderStyles();
		if ( headerStyles.getHome() != null && config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleHomePageHeader() != null ) {
			return headerStyles.getHome().getPageHeader();
		}
		return null;
	}

	public static HeaderLayoutType getHomeRecentlyViewedStyle() {
		HeaderStyles headerStyles = config.AnalyticsTracker.getSettings().getHeaderStyles();
		if ( headerStyles.getHome() != null && config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleHomeRecentlyViewed() != null ) {
			return headerStyles.getHome().getRecentlyViewed();
		}
		return null;
	}

	/**
	 * Applies the same check to the product section: getProduct must be non-null and the product
	 * page header option must be present, or the result is null.
	 */
	public static HeaderLayoutType getProductPageHeaderStyle() {
		HeaderStyles headerStyles = config.AnalyticsTracker.getSettings().getHeaderStyles();
		if ( headerStyles.getProduct() != null && config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleProductPageHeader() != null ) {
			return headerStyles.getProduct().getPageHeader();
		}
		return null;
	}

    /**
     * Turns layout entries into field definitions in layout order, looking each one up by API name
     * and entity. Entries with no match are dropped rather than kept as null, so the result can be
     * shorter than the input: layouts email, phone and vat with no phone field give the email and
     * vat fields. A layout listed twice adds the same field twice. The raw list holds only
     * StartupField objects, and a null argument throws NullPointerException at the loop.
     */
    public static ArrayList resolveCustomerFields(ArrayList<CustomerFieldLayouts.CustomerFieldLayout> customerFieldLayouts) {
        ArrayList<StartupField> resolved = new ArrayList<>();
        for (CustomerFieldLayouts.CustomerFieldLayout layout : customerFieldLayouts) {
            StartupField field = findCustomerFieldByApiName(layout.getApiFieldName(), layout.getEntity());
            if (field != null) resolved.add(field);
        }
        return resolved;
    }

    /**
     * The register, business register and address edit lists each resolve their own layout list
     * from the customer field layouts section through resolveCustomerFields.
     */
    public static ArrayList getRegisterFields() {
        CustomerFieldLayouts cfl = config.AnalyticsTracker.getSettings().getCustomerFieldLayouts();
        return resolveCustomerFields(cfl.getRegister());
    }

    public static ArrayList getRegisterBusinessFields() {
        CustomerFieldLayouts cfl = config.AnalyticsTracker.getSettings().getCustomerFieldLayouts();
        return resolveCustomerFields(cfl.getRegisterBusiness());
    }

    public static ArrayList getAddressEditFields() {
        CustomerFieldLayouts cfl = config.AnalyticsTracker.getSettings().getCustomerFieldLayouts();
        return resolveCustomerFields(cfl.getAddressEdit());
    }

	/**
	 * A missing currency object gives an empty string; otherwise the currency's code is returned
	 * as it is.
	 */
	public static String getCurrencyCode() {
		GeneralSettings general = config.AnalyticsTracker.getSettings().getGeneral();
		if ( general.getCurrency() == null ) {
			return "";
		}
		return general.getCurrency().getCode();
	}

	/**
	 * Follows the same empty-string rule, but returns the currency's value instead of its code.
	 */
	public static String getCurrencyValue() {
        GeneralSettings general = config.AnalyticsTracker.getSettings().getGeneral();
        if ( general.getCurrency() == null ) {
	        return "";
        }
        return general.getCurrency().getValue();
    }

    public static String getDynamicLinkDomain() {
        return config.AnalyticsTracker.getSettings().getFirebase().getDynamicLinkDomain();
    }

    /**
     * Scans the customer fields in order and returns the first whose API name equals name,
     * ignoring case, and whose entity is the same constant. For example, "Email" finds a field
     * named "email". Fields without an API name, an entity or a field type are skipped, so an
     * incomplete definition is never returned. An unmatched or null name gives null, because
     * equalsIgnoreCase(null) is false.
     */
    public static StartupField findCustomerFieldByApiName( String name, EntityType entity ) {
        List<StartupField> customerFields = config.AnalyticsTracker.getSettings().getCustomerFields();
        for ( StartupField startupField : customerFields ) {
            if ( startupField.getApiFieldName() == null || startupField.getEntity() == null || startupField.getFieldType() == null ) {
                continue;
            }
            if ( startupField.getApiFieldName().equalsIgnoreCase( name ) && startupField.getEntity() == entity ) {
                return startupField;
            }
        }
        return null;
    }

    /**
     * Matches on field type and entity instead, returning the first match in list order. Unlike
     * the name lookup it skips no incomplete fields, and both tests use ==, so null arguments
     * match fields whose type or entity is null.
     */
    public static StartupField findCustomerFieldByType( StartupField.FieldType fieldType, EntityType entity ) {
        List<StartupField> customerFields = config.AnalyticsTracker.getSettings().getCustomerFields();
        for ( StartupField startupField : customerFields ) {
            if ( startupField.getFieldType() == fieldType && startupField.getEntity() == entity ) {
                return startupField;
            }
        }
        return null;
    }

	/*
	 * The screens call several of the getters above by other names. Each name below answers as
	 * the getter it stands for.
	 */

	public static int getAccentColor(Context context) {
		// getAccentColor, getButtonColor, getDisabledTextColor, getEnabledColor and
		// getQuantityButtonColor all resolve to the cart button colour, so one layout value
		// colours all five.
		return getCartButtonColor(context);
	}

	/**
	 * The action bar takes the layout's background colour, not the top bar colour that
	 * getHeaderColor returns.
	 */
	public static int getActionBarColor(Context context) {
		return getBackgroundColor(context);
	}

	public static int getButtonColor(Context context) {
		return getCartButtonColor(context);
	}

	public static int getDisabledTextColor(Context context) {
		return getCartButtonColor(context);
	}

	public static int getEnabledColor(Context context) {
		return getCartButtonColor(context);
	}

	public static int getQuantityButtonColor(Context context) {
		return getCartButtonColor(context);
	}

	public static int getHeaderColor(Context context) {
		return getTopBarColor(context);
	}

	/**
	 * getHighlightColor and getPrimaryColor both give the main colour.
	 */
	public static int getHighlightColor(Context context) {
		return getMainColor(context);
	}

	public static int getPrimaryColor(Context context) {
		return getMainColor(context);
	}

	public static int getOldPriceColor(Context context) {
		return getOriginalPriceTextColor(context);
	}

	/**
	 * The in-stock names map to the stock colour, the out-of-stock names to the not-in-stock
	 * colour, and the backorder style to the backorder colour. The style names return int colours,
	 * just like the colour names do.
	 */
	public static int getInStockColor(Context context) {
		return getStockColor(context);
	}

	public static int getInStockStyle(Context context) {
		return getStockColor(context);
	}

	public static int getOutOfStockColor(Context context) {
		return getNotInStockColor(context);
	}

	public static int getOutOfStockStyle(Context context) {
		return getNotInStockColor(context);
	}

	public static int getBackorderStyle(Context context) {
		return getBackorderColor(context);
	}

	/**
	 * getIconSet2 and getIconStyle return the layout's icon set int unchanged.
	 */
	public static int getIconSet2() {
		return getIconSet();
	}

	public static int getIconStyle() {
		return getIconSet();
	}

	/**
	 * These five names, isShowOutOfStock and isPreorderEnabled among them, all return the
	 * back-in-stock notifications flag, so changing that one setting switches every one of them
	 * together.
	 */
	public static boolean isBackInStockNotifications2() {
		return isBackInStockNotifications();
	}

	public static boolean isShowOutOfStock() {
		return isBackInStockNotifications();
	}

	public static boolean isOutOfStockOrderable() {
		return isBackInStockNotifications();
	}

	public static boolean isOutOfStockOrderEnabled() {
		return isBackInStockNotifications();
	}

	public static boolean isPreorderEnabled() {
		return isBackInStockNotifications();
	}

	/**
	 * These four names return the back-in-stock email flag instead, which is a separate general
	 * setting from the notifications flag.
	 */
	public static boolean isBackInStockNotificationEmail2() {
		return isBackInStockNotificationEmail();
	}

	public static boolean isShowOutOfStockVariants() {
		return isBackInStockNotificationEmail();
	}

	public static boolean isStockNotificationEnabled() {
		return isBackInStockNotificationEmail();
	}

	public static boolean isStockAlertEnabled() {
		return isBackInStockNotificationEmail();
	}

	/**
	 * The skeleton and shared-element names follow the custom loader test, so they are true only
	 * for loader styles 3 to 5.
	 */
	public static boolean isSkeletonLoadingEnabled() {
		return isCustomLoader();
	}

	public static boolean isSharedElementsEnabled() {
		return isCustomLoader();
	}

	/**
	 * These transition names follow the product page fast-loading flag instead of the loader
	 * style.
	 */
	public static boolean isSharedElementTransition() {
		return isFastLoadingEnabled();
	}

	public static boolean isSharedTransitionEnabled() {
		return isFastLoadingEnabled();
	}

	/**
	 * All three return the EAN search flag as a boolean, getSearchPageType and searchMode
	 * included.
	 */
	public static boolean isEnableEanSearch2() {
		return isEnableEanSearch();
	}

	public static boolean getSearchPageType() {
		return isEnableEanSearch();
	}

	public static boolean searchMode() {
		return isEnableEanSearch();
	}

	/**
	 * The four description names all return the product page fold-description flag.
	 */
	public static boolean isFoldDescription2() {
		return isFoldDescription();
	}

	public static boolean isCollapsibleDescription() {
		return isFoldDescription();
	}

	public static boolean isExpandableDescription() {
		return isFoldDescription();
	}

	public static boolean useExpandableDescription() {
		return isFoldDescription();
	}

	/**
	 * The express checkout, overlay and quantity selector names all share the product page's
	 * express checkout flag.
	 */
	public static boolean isShowExpressCheckout2() {
		return isShowExpressCheckout();
	}

	public static boolean isOverlayEnabled() {
		return isShowExpressCheckout();
	}

	public static boolean showQuantitySelector() {
		return isShowExpressCheckout();
	}

	/**
	 * The five stock display names all share the product page show-stock flag.
	 */
	public static boolean isShowStock2() {
		return isShowStock();
	}

	public static boolean isShowStockIcon() {
		return isShowStock();
	}

	public static boolean isStockCountShown() {
		return isShowStock();
	}

	public static boolean isStockHighlighted() {
		return isShowStock();
	}

	public static boolean isStockIconEnabled() {
		return isShowStock();
	}

	/**
	 * The tax info names depend only on whether the hashed string resource is non-empty, not on
	 * any startup setting.
	 */
	public static boolean isShowTaxInfo() {
		return hasConfiguredString();
	}

	public static boolean isTaxInfoEnabled() {
		return hasConfiguredString();
	}

	public static boolean isTaxInfoVisible() {
		return hasConfiguredString();
	}

	/**
	 * These three share the raw REGISTERED_USERS_EXCL_VAT test and so ignore the VAT toggle.
	 */
	public static boolean isPriceLoginRequired() {
		return isVatExcludedForRegisteredUsers();
	}

	public static boolean isPriceMaskingEnabled() {
		return isVatExcludedForRegisteredUsers();
	}

	public static boolean isOldPriceRestricted() {
		return isVatExcludedForRegisteredUsers();
	}

	/**
	 * Address picker and address removal are both enabled whenever the default address setting is
	 * anything but NONE.
	 */
	public static boolean isAddressPickerEnabled() {
		return hasSupportDefaultAddress();
	}

	public static boolean isAddressRemovalEnabled() {
		return hasSupportDefaultAddress();
	}

	public static Long getPageIdMessages2() {
		return getPageIdMessages();
	}

	/**
	 * getCurrency gives the code and getCurrencySymbol gives the value; both are empty when no
	 * currency object is configured.
	 */
	public static String getCurrency() {
		return getCurrencyCode();
	}

	public static String getCurrencySymbol() {
		return getCurrencyValue();
	}

	public static String getDynamicLinkDomain2() {
		return getDynamicLinkDomain();
	}

	/**
	 * Returns the chosen default sort value, or null when the overview has no sort options.
	 */
	public static String getOverviewSortingType() {
		return getDefaultSortValue();
	}

	public static OverviewRowType[] getPreviewTypes() {
		return getOverviewAvailableViews();
	}

	/**
	 * getSearchType gives the home page search type, not the overview one that
	 * getOverviewSearchType returns.
	 */
	public static SearchScreenType getSearchType() {
		return getHomeSearchType();
	}

	/**
	 * These page layout aliases return the same enum values as the page layout getters they call.
	 */
	public static CartPageLayout getCartPageType() {
		return getCartPageLayout();
	}

	public static CategoryPageLayout getCategoryLayout() {
		return getCategoryPageLayout();
	}

	public static ProductPageLayout getProductPageType() {
		return getProductPageLayout();
	}

	public static OpeningPageType getOpeningPageLayout2() {
		return getOpeningPageLayout();
	}

	/**
	 * Four names for the payment flow, all returning the general section's CheckoutMode unchanged.
	 */
	public static CheckoutMode getPaymentFlow2() {
		return getPaymentFlow();
	}

	public static CheckoutMode getCheckoutMode() {
		return getPaymentFlow();
	}

	public static CheckoutMode getPaymentOpenMode() {
		return getPaymentFlow();
	}

	public static CheckoutMode getPaymentPageType() {
		return getPaymentFlow();
	}

	/**
	 * getVatMode goes through getEffectiveVat, so on the TOPBAR_37 path it reflects the customer's
	 * stored toggle, and it never returns the toggle or registered-users types.
	 */
	public static VatType getVatMode() {
		return getEffectiveVat();
	}

	/**
	 * Both names give the raw support-default-address setting, null included.
	 */
	public static SupportDefaultAddressType getSupportDefaultAddress2() {
		return getSupportDefaultAddress();
	}

	public static SupportDefaultAddressType getDefaultAddressMode() {
		return getSupportDefaultAddress();
	}

	/**
	 * The single-variant setting as the enum itself, so that callers can compare and switch on it.
	 */
	public static SingleVariantMode getShowSingleVariant2() {
		return config.AnalyticsTracker.getSettings().getGeneral().getShowSingleVariant();
	}

	/**
	 * All five variant names read the single-variant setting through getShowSingleVariant2.
	 */
	public static SingleVariantMode getSingleVariantMode() {
		return getShowSingleVariant2();
	}

	public static SingleVariantMode getShowSingleVariantMode() {
		return getShowSingleVariant2();
	}

	public static SingleVariantMode getVariantDisplay() {
		return getShowSingleVariant2();
	}

	public static SingleVariantMode getVariantDisplayMode() {
		return getShowSingleVariant2();
	}

	public static SingleVariantMode getVariantVisibility() {
		return getShowSingleVariant2();
	}

	/**
	 * The loader and animation names refer to the product page settings, not to the wishlist
	 * loader.
	 */
	public static LoaderStyle getLoaderStyle() {
		return getProductLoaderStyle();
	}

	public static AnimationStyle getAnimationStyle() {
		return getProductAnimationStyle();
	}

	public static AnimationStyle getTransitionAnimation() {
		return getProductAnimationStyle();
	}

	/**
	 * Four names for the product page recommendations setting.
	 */
	public static ProductRecommendations getRecommendationMode() {
		return getProductRecommendations();
	}

	public static ProductRecommendations getRecommendationStyle() {
		return getProductRecommendations();
	}

	public static ProductRecommendations getRecommendationType() {
		return getProductRecommendations();
	}

	public static ProductRecommendations getRecommendationsType() {
		return getProductRecommendations();
	}

	public static RecentlyViewedStyle getRecentlyViewedStyle2() {
		return getRecentlyViewedStyle();
	}

	public static BottomBarStyle getTabBar2() {
		return getTabBar();
	}

	/**
	 * getTopBarStyle and getHeaderStyle give the product page top bar, while getEffectiveVat
	 * checks the home top bar.
	 */
	public static TopBarType getTopBarProductPage2() {
		return getTopBarProductPage();
	}

	public static TopBarType getTopBarStyle() {
		return getTopBarProductPage();
	}

	public static TopBarType getHeaderStyle() {
		return getTopBarProductPage();
	}

	/**
	 * Both return the checked product page header style, so either may be null.
	 */
	public static HeaderLayoutType getNavigationStyle() {
		return getProductPageHeaderStyle();
	}

	public static HeaderLayoutType getHeaderItems() {
		return getProductPageHeaderStyle();
	}

	/**
	 * Returns the checked home page header style, which is null when the home styles or its option
	 * entry are missing.
	 */
	public static HeaderLayoutType getHomeHeaderStyle() {
		return getHomePageHeaderStyle();
	}

	/**
	 * getHome1Section to getHome7Section return home section styles 1 to 7 in order.
	 */
	public static ContentBlockStyle getHome1Section() {
		return getHomeSection1();
	}

	public static ContentBlockStyle getHome2Section() {
		return getHomeSection2();
	}

	public static ContentBlockStyle getHome3Section() {
		return getHomeSection3();
	}

	public static ContentBlockStyle getHome4Section() {
		return getHomeSection4();
	}

	public static ContentBlockStyle getHome5Section() {
		return getHomeSection5();
	}

	public static ContentBlockStyle getHome6Section() {
		return getHomeSection6();
	}

	public static ContentBlockStyle getHome7Section() {
		return getHomeSection7();
	}

	/**
	 * getFeaturedProductStyleBelowHome12 to getFeaturedProductStyleBelowHome62 return the
	 * below-home styles 1 to 6 in order, and so do featuredStyleBelowHome1 to
	 * featuredStyleBelowHome6 below.
	 */
	public static FeaturedProductStyle getFeaturedProductStyleBelowHome12() {
		return getFeaturedProductStyleBelowHome1();
	}

	public static FeaturedProductStyle getFeaturedProductStyleBelowHome22() {
		return getFeaturedProductStyleBelowHome2();
	}

	public static FeaturedProductStyle getFeaturedProductStyleBelowHome32() {
		return getFeaturedProductStyleBelowHome3();
	}

	public static FeaturedProductStyle getFeaturedProductStyleBelowHome42() {
		return getFeaturedProductStyleBelowHome4();
	}

	public static FeaturedProductStyle getFeaturedProductStyleBelowHome52() {
		return getFeaturedProductStyleBelowHome5();
	}

	public static FeaturedProductStyle getFeaturedProductStyleBelowHome62() {
		return getFeaturedProductStyleBelowHome6();
	}

	public static FeaturedProductStyle featuredStyleBelowHome1() {
		return getFeaturedProductStyleBelowHome1();
	}

	public static FeaturedProductStyle featuredStyleBelowHome2() {
		return getFeaturedProductStyleBelowHome2();
	}

	public static FeaturedProductStyle featuredStyleBelowHome3() {
		return getFeaturedProductStyleBelowHome3();
	}

	public static FeaturedProductStyle featuredStyleBelowHome4() {
		return getFeaturedProductStyleBelowHome4();
	}

	public static FeaturedProductStyle featuredStyleBelowHome5() {
		return getFeaturedProductStyleBelowHome5();
	}

	public static FeaturedProductStyle featuredStyleBelowHome6() {
		return getFeaturedProductStyleBelowHome6();
	}

	/**
	 * The customer fields of the profile form (those a customer reply holds; the registration form's
	 * password never comes back), and those the business registration adds: the checkout checks
	 * them for a missing required value.
	 */
	public static ArrayList getCustomerFields() {
		// Resolves the edit layout list through resolveCustomerFields, so layout entries without a
		// matching field are left out.
		return resolveCustomerFields(config.AnalyticsTracker.getSettings().getCustomerFieldLayouts().getEdit());
	}

	/**
	 * The extra and account field names both give the business registration fields, while
	 * getAddressFields gives the address edit ones.
	 */
	public static ArrayList getExtraCustomerFields() {
		return getRegisterBusinessFields();
	}

	public static ArrayList getAccountFields() {
		return getRegisterBusinessFields();
	}

	public static ArrayList getAddressFields() {
		return getAddressEditFields();
	}

	/**
	 * toFieldList and resolveFields are further names for resolveCustomerFields and keep its rule
	 * of dropping unmatched entries.
	 */
	public static ArrayList toFieldList(ArrayList<CustomerFieldLayouts.CustomerFieldLayout> customerFieldLayouts) {
		return resolveCustomerFields(customerFieldLayouts);
	}

	public static ArrayList resolveFields(ArrayList<CustomerFieldLayouts.CustomerFieldLayout> customerFieldLayouts) {
		return resolveCustomerFields(customerFieldLayouts);
	}

	/**
	 * Both forward to the type-and-entity lookup, so null arguments match fields that have a null
	 * type or entity.
	 */
	public static StartupField findField(StartupField.FieldType fieldType, EntityType entity) {
		return findCustomerFieldByType(fieldType, entity);
	}

	public static StartupField findCustomerField(StartupField.FieldType fieldType, EntityType entity) {
		return findCustomerFieldByType(fieldType, entity);
	}

}
