package app.util;

import android.content.Context;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.R;

/**
 * The icons of the shop's icon set. The startup layout picks one of the numbered icon sets; each
 * icon of set N is the drawable icon_vN_fav_<name>, and set 1 is the fallback for a set that has
 * no drawable of that name (as BottomNavigationBinder does for the account icon). The screens ask
 * for each icon under several names.
 */
public final class FavoriteIcons {

    private FavoriteIcons() {
    }

    /**
     * The icon of the configured set, or the set 1 icon when the set has none of that name.
     */
    private static int icon(String name, int fallback) {
        int set = config.AnalyticsTracker.getSettings().getLayout().getIconSet();
        if (set > 1) {
            Context context = ApptonizeApplication.instance;
            int id = context.getResources().getIdentifier("icon_v" + set + "_fav_" + name, "drawable", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return fallback;
    }

    /**
     * The favourite icon of a product that is on the wishlist.
     */
    public static int active() {
        return icon("wishlist_active", R.drawable.icon_v1_fav_wishlist_active);
    }

    public static int activeIcon() {
        return active();
    }

    public static int getActiveIcon() {
        return active();
    }

    public static int favoriteFilled() {
        return active();
    }

    public static int filled() {
        return active();
    }

    public static int getFilledIcon() {
        return active();
    }

    public static int getFavoriteIcon() {
        return active();
    }

    public static int selected() {
        return active();
    }

    /**
     * The favourite icon of a product that is not on the wishlist.
     */
    public static int inactive() {
        return icon("wishlist_inactive", R.drawable.icon_v1_fav_wishlist_inactive);
    }

    public static int inactiveIcon() {
        return inactive();
    }

    public static int getInactiveIcon() {
        return inactive();
    }

    public static int favorite() {
        return inactive();
    }

    public static int outlined() {
        return inactive();
    }

    public static int getOutlineIcon() {
        return inactive();
    }

    public static int getFavoriteOutlineIcon() {
        return inactive();
    }

    public static int getUnfavoriteIcon() {
        return inactive();
    }

    public static int unselected() {
        return inactive();
    }

    public static int button() {
        return inactive();
    }

    /**
     * The back arrow.
     */
    public static int backIcon() {
        return icon("back", R.drawable.icon_v1_fav_back);
    }

    public static int getBackIcon() {
        return backIcon();
    }

    public static int getBackIconRes() {
        return backIcon();
    }

    public static int getIconResource() {
        return backIcon();
    }

    /**
     * The close cross.
     */
    public static int getCloseIcon() {
        return icon("close", R.drawable.icon_v1_fav_close);
    }

    /**
     * The edit pencil.
     */
    public static int getEditIcon() {
        return icon("edit", R.drawable.icon_v1_fav_edit);
    }

    /**
     * The share icon.
     */
    public static int share() {
        return icon("share", R.drawable.icon_v1_fav_share);
    }

    public static int getShareIcon() {
        return share();
    }

    /**
     * The menu (drawer) icon.
     */
    public static int menuIcon() {
        return icon("menu", R.drawable.icon_v1_fav_menu);
    }

    /**
     * The icon of the top bar's menuButton, which every bar type binds to the search screen.
     */
    public static int getMenuButtonIcon() {
        return searchIcon();
    }

    /**
     * The home tab icon.
     */
    public static int homeIcon() {
        return icon("home", R.drawable.icon_v1_fav_home);
    }

    /**
     * The search icon.
     */
    public static int searchIcon() {
        return icon("search", R.drawable.icon_v1_fav_search);
    }

    /**
     * The icon of the top bar's primaryButton, which every bar type binds to the side menu.
     */
    public static int getPrimaryButtonIcon() {
        return menuIcon();
    }

    public static int getEmptyIcon() {
        return searchIcon();
    }

    public static int getRowIcon() {
        return searchIcon();
    }

    public static int getSecondButtonIcon() {
        return searchIcon();
    }

    /**
     * The wishlist icon.
     */
    public static int wishlistIcon() {
        return icon("wishlist", R.drawable.icon_v1_fav_wishlist);
    }

    /**
     * The icon of the top bar's wishlistButton, which every bar type binds to the cart.
     */
    public static int getWishlistButtonIcon() {
        return cartIcon();
    }

    /**
     * The cart icon.
     */
    public static int cartIcon() {
        return icon("cart", R.drawable.icon_v1_fav_cart);
    }

    public static int getActionButtonIcon() {
        return cartIcon();
    }

    /**
     * The account icon.
     */
    public static int getProfileIcon() {
        return icon("account", R.drawable.icon_v1_fav_account);
    }

    public static int getHeaderIcon() {
        return getProfileIcon();
    }

    /**
     * The sort icon.
     */
    public static int getPrimaryIcon() {
        return icon("sort", R.drawable.icon_v1_fav_sort);
    }

    /**
     * The filter icon.
     */
    public static int getSecondaryIcon() {
        return icon("filter", R.drawable.icon_v1_fav_filter);
    }

    /**
     * The forward arrow of a suggestion row.
     */
    public static int getArrowIcon() {
        return icon("arrow", R.drawable.icon_v1_fav_arrow);
    }

    /**
     * A checked selection box.
     */
    public static int checkedIcon() {
        return icon("check", R.drawable.icon_v1_fav_check);
    }

    /**
     * An unchecked selection box.
     */
    public static int uncheckedIcon() {
        return icon("uncheck", R.drawable.icon_v1_fav_uncheck);
    }

    /**
     * The barcode scanner icon.
     */
    public static int getFirstButtonIcon() {
        return icon("barcode", R.drawable.icon_v1_fav_barcode);
    }
}
