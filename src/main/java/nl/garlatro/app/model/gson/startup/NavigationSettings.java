package nl.garlatro.app.model.gson.startup;

import java.io.Serializable;

/**
 * The navigation section ("navigation"): the side menu layout, the bottom tab bar layout and the
 * top bar of each kind of page. The Gson object is Settings.NavigationSettings; Settings.Navigation
 * is another name for it. The JSON values are the constant names.
 */
public class NavigationSettings implements Serializable {

    private NavigationMenu menu;

    @f4.b_2("tabbar")
    private BottomBarStyle tabBar;

    /**
     * The top bar of pages without one of their own, such as the cart and the wishlist.
     */
    @f4.b_2("topbar")
    private TopBarType topBar;

    @f4.b_2("topbarhome")
    private TopBarType topBarHome;

    @f4.b_2("topbarproductpage")
    private TopBarType topBarProductPage;

    @f4.b_2("topbaroverviewpage")
    private TopBarType topBarOverviewPage;

    public NavigationMenu getMenu() {
        return menu;
    }

    public BottomBarStyle getTabBar() {
        return tabBar;
    }

    public TopBarType getTopBar() {
        return topBar;
    }

    public TopBarType getTopBarHome() {
        return topBarHome;
    }

    public TopBarType getTopBarProductPage() {
        return topBarProductPage;
    }

    public TopBarType getTopBarOverviewPage() {
        return topBarOverviewPage;
    }

    /**
     * The top bar layouts. TOPBAR_37 carries the VAT switch.
     */
    public enum TopBarType {
        TOPBAR_1, TOPBAR_2, TOPBAR_3, TOPBAR_4, TOPBAR_5, TOPBAR_6,
        TOPBAR_7, TOPBAR_8, TOPBAR_9, TOPBAR_10, TOPBAR_11, TOPBAR_12,
        TOPBAR_13, TOPBAR_14_HOME, TOPBAR_15, TOPBAR_16, TOPBAR_17, TOPBAR_18,
        TOPBAR_19, TOPBAR_20, TOPBAR_21, TOPBAR_22, TOPBAR_23, TOPBAR_24,
        TOPBAR_25, TOPBAR_26_HOME, TOPBAR_27, TOPBAR_28_DUPLICATE_OF_TOPBAR_21, TOPBAR_29_HOME, TOPBAR_30,
        TOPBAR_31, TOPBAR_32_DUPLICATE_OF_TOPBAR_2, TOPBAR_33, TOPBAR_34, TOPBAR_35, TOPBAR_36,
        TOPBAR_37
    }

    /**
     * The side menu layouts.
     */
    public enum NavigationMenu {
        MENU_1, MENU_2, MENU_3, MENU_4, MENU_5, MENU_6,
        MENU_7, MENU_8, MENU_9, MENU_10_DEMO, MENU_11, MENU_12,
        MENU_13, MENU_14, MENU_15
    }

    /**
     * The bottom tab bar layouts. TABBAR_0 takes its tabs from the config, the others have fixed
     * tabs (StartupConfig.getTabBar).
     */
    public enum BottomBarStyle {
        TABBAR_0, TABBAR_1, TABBAR_2, TABBAR_3, TABBAR_4, TABBAR_5,
        TABBAR_6, TABBAR_7, TABBAR_8, TABBAR_9, TABBAR_10
    }
}
