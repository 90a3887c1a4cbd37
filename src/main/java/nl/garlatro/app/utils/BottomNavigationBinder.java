/*
 * Turns a list of TabBarItem entries into the tabs of a BottomNavigationView, and afterwards keeps
 * count badges on those tabs. The constructor unpacks a TypedHolder into the view, the list and a
 * DeepLinkHandler. It then empties the menu, adds one checkable item per usable entry with an icon
 * chosen by destination, and hands tab selection to the handler. Every menu item's id is its
 * destination's id(), and updateBadge finds badges by that same id, so that id links each tab to
 * its badge. containsDestination reads the same list the tabs were built from, and setBadge
 * forwards unchanged to updateBadge.
 */
package nl.garlatro.app.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseArray;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import config.AnalyticsTracker;
import fonts.FontLoader;
import fonts.FontWeight;
import holder.TypedHolder;
import app.activity.callbacks.DeepLinkHandler;
import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.TabBarItem;
import app.util.FavoriteIcons;
import styling.TypefaceApplier;

import java.util.ArrayList;

/**
 * All state is public and final and is fixed in the constructor. Adding to or removing from items
 * after construction changes what containsDestination reports, but not the tabs, which are built
 * only once in the constructor.
 */
public final class BottomNavigationBinder {

    /**
     * The view whose menu the constructor rebuilds and on which updateBadge draws badges.
     */
    public final BottomNavigationView navigationView;
    /**
     * Raw list whose elements are cast to TabBarItem at every use, so any other element type
     * throws ClassCastException. It may be null, in which case no tabs are added and
     * containsDestination returns false.
     */
    public final ArrayList items;
    /**
     * Registered below as the view's OnItemSelectedListener, so every tab tap reaches it with the
     * MenuItem whose id is that tab's destination id.
     */
    public final DeepLinkHandler selectionListener;

    public BottomNavigationBinder(@NonNull final TypedHolder holder) {
        // The holder's fields are cast without checks: a view that is not a BottomNavigationView,
        // or a listener that is not a DeepLinkHandler, throws ClassCastException here before any
        // tab is built.
        navigationView = (BottomNavigationView) holder.view;
        items = (ArrayList) holder.items;
        selectionListener = (DeepLinkHandler) holder.listener;

        // Clearing first means that building a second binder on the same view replaces its tabs
        // instead of appending to them.
        navigationView.getMenu().clear();
        // Only list positions 0 to 4 are considered, which matches the five-item cap of
        // BottomNavigationView; the view throws when a sixth item is added. An entry with a null
        // destination is skipped but still uses up one of the five positions. For example, a list
        // of six whose second entry has no destination yields four tabs, from positions 0, 2, 3
        // and 4.
        if (items != null) for (int i = 0; i < items.size() && i < 5; i++) {
            if (((TabBarItem) items.get(i)).getDestination() != null) {
                // Group 1, with the menu id set to the destination's id() and the order set to the
                // list position. Tabs therefore appear in list order even when entries are
                // skipped, and each label is the entry's name.
                MenuItem menuItem = navigationView.getMenu().add(1, ((TabBarItem) items.get(i)).getDestination().id(), i, ((TabBarItem) items.get(i)).getName());
                // Most destinations map to one fixed icon, while PROFILE and WHATSAPP choose among
                // numbered drawables by the configured icon set.
                switch (((TabBarItem) items.get(i)).getDestination()) {
                    case HOME:
                        menuItem.setIcon(FavoriteIcons.homeIcon());
                        break;
                    case MENU:
                        menuItem.setIcon(FavoriteIcons.menuIcon());
                        break;
                    case WISHLIST:
                        menuItem.setIcon(FavoriteIcons.wishlistIcon());
                        break;
                    case SEARCH:
                        menuItem.setIcon(FavoriteIcons.searchIcon());
                        break;
                    case CART:
                        menuItem.setIcon(FavoriteIcons.cartIcon());
                        break;
                    case PROFILE:
                        // Icon sets 2 to 41 select the matching numbered account drawable; for
                        // example, getIconSet2() returning 7 gives icon_v7_fav_account. Any other
                        // value, such as 1, 0 or 42, falls to default and uses the v1 drawable.
                        switch (AppConfigUtils.getIconSet2()) {
                            case 2:
                                menuItem.setIcon(R.drawable.icon_v2_fav_account);
                                break;
                            case 3:
                                menuItem.setIcon(R.drawable.icon_v3_fav_account);
                                break;
                            case 4:
                                menuItem.setIcon(R.drawable.icon_v4_fav_account);
                                break;
                            case 5:
                                menuItem.setIcon(R.drawable.icon_v5_fav_account);
                                break;
                            case 6:
                                menuItem.setIcon(R.drawable.icon_v6_fav_account);
                                break;
                            case 7:
                                menuItem.setIcon(R.drawable.icon_v7_fav_account);
                                break;
                            case 8:
                                menuItem.setIcon(R.drawable.icon_v8_fav_account);
                                break;
                            case 9:
                                menuItem.setIcon(R.drawable.icon_v9_fav_account);
                                break;
                            case 10:
                                menuItem.setIcon(R.drawable.icon_v10_fav_account);
                                break;
                            case 11:
                                menuItem.setIcon(R.drawable.icon_v11_fav_account);
                                break;
                            case 12:
                                menuItem.setIcon(R.drawable.icon_v12_fav_account);
                                break;
                            case 13:
                                menuItem.setIcon(R.drawable.icon_v13_fav_account);
                                break;
                            case 14:
                                menuItem.setIcon(R.drawable.icon_v14_fav_account);
                                break;
                            case 15:
                                menuItem.setIcon(R.drawable.icon_v15_fav_account);
                                break;
                            case 16:
                                menuItem.setIcon(R.drawable.icon_v16_fav_account);
                                break;
                            case 17:
                                menuItem.setIcon(R.drawable.icon_v17_fav_account);
                                break;
                            case 18:
                                menuItem.setIcon(R.drawable.icon_v18_fav_account);
                                break;
                            case 19:
                                menuItem.setIcon(R.drawable.icon_v19_fav_account);
                                break;
                            case 20:
                                menuItem.setIcon(R.drawable.icon_v20_fav_account);
                                break;
                            case 21:
                                menuItem.setIcon(R.drawable.icon_v21_fav_account);
                                break;
                            case 22:
                                menuItem.setIcon(R.drawable.icon_v22_fav_account);
                                break;
                            case 23:
                                menuItem.setIcon(R.drawable.icon_v23_fav_account);
                                break;
                            case 24:
                                menuItem.setIcon(R.drawable.icon_v24_fav_account);
                                break;
                            case 25:
                                menuItem.setIcon(R.drawable.icon_v25_fav_account);
                                break;
                            case 26:
                                menuItem.setIcon(R.drawable.icon_v26_fav_account);
                                break;
                            case 27:
                                menuItem.setIcon(R.drawable.icon_v27_fav_account);
                                break;
                            case 28:
                                menuItem.setIcon(R.drawable.icon_v28_fav_account);
                                break;
                            case 29:
                                menuItem.setIcon(R.drawable.icon_v29_fav_account);
                                break;
                            case 30:
                                menuItem.setIcon(R.drawable.icon_v30_fav_account);
                                break;
                            case 31:
                                menuItem.setIcon(R.drawable.icon_v31_fav_account);
                                break;
                            case 32:
                                menuItem.setIcon(R.drawable.icon_v32_fav_account);
                                break;
                            case 33:
                                menuItem.setIcon(R.drawable.icon_v33_fav_account);
                                break;
                            case 34:
                                menuItem.setIcon(R.drawable.icon_v34_fav_account);
                                break;
                            case 35:
                                menuItem.setIcon(R.drawable.icon_v35_fav_account);
                                break;
                            case 36:
                                menuItem.setIcon(R.drawable.icon_v36_fav_account);
                                break;
                            case 37:
                                menuItem.setIcon(R.drawable.icon_v37_fav_account);
                                break;
                            case 38:
                                menuItem.setIcon(R.drawable.icon_v38_fav_account);
                                break;
                            case 39:
                                menuItem.setIcon(R.drawable.icon_v39_fav_account);
                                break;
                            case 40:
                                menuItem.setIcon(R.drawable.icon_v40_fav_account);
                                break;
                            case 41:
                                menuItem.setIcon(R.drawable.icon_v41_fav_account);
                                break;
                            default:
                                menuItem.setIcon(R.drawable.icon_v1_fav_account);
                                break;
                        }
                        break;
                    case WHATSAPP:
                        // Uses the same icon-set range as PROFILE: values 2 to 41 pick
                        // fav_whatsapp_N, so 12 gives fav_whatsapp_12. Every other value uses the
                        // unnumbered fav_whatsapp.
                        switch (AppConfigUtils.getIconSet2()) {
                            case 2:
                                menuItem.setIcon(R.drawable.fav_whatsapp_2);
                                break;
                            case 3:
                                menuItem.setIcon(R.drawable.fav_whatsapp_3);
                                break;
                            case 4:
                                menuItem.setIcon(R.drawable.fav_whatsapp_4);
                                break;
                            case 5:
                                menuItem.setIcon(R.drawable.fav_whatsapp_5);
                                break;
                            case 6:
                                menuItem.setIcon(R.drawable.fav_whatsapp_6);
                                break;
                            case 7:
                                menuItem.setIcon(R.drawable.fav_whatsapp_7);
                                break;
                            case 8:
                                menuItem.setIcon(R.drawable.fav_whatsapp_8);
                                break;
                            case 9:
                                menuItem.setIcon(R.drawable.fav_whatsapp_9);
                                break;
                            case 10:
                                menuItem.setIcon(R.drawable.fav_whatsapp_10);
                                break;
                            case 11:
                                menuItem.setIcon(R.drawable.fav_whatsapp_11);
                                break;
                            case 12:
                                menuItem.setIcon(R.drawable.fav_whatsapp_12);
                                break;
                            case 13:
                                menuItem.setIcon(R.drawable.fav_whatsapp_13);
                                break;
                            case 14:
                                menuItem.setIcon(R.drawable.fav_whatsapp_14);
                                break;
                            case 15:
                                menuItem.setIcon(R.drawable.fav_whatsapp_15);
                                break;
                            case 16:
                                menuItem.setIcon(R.drawable.fav_whatsapp_16);
                                break;
                            case 17:
                                menuItem.setIcon(R.drawable.fav_whatsapp_17);
                                break;
                            case 18:
                                menuItem.setIcon(R.drawable.fav_whatsapp_18);
                                break;
                            case 19:
                                menuItem.setIcon(R.drawable.fav_whatsapp_19);
                                break;
                            case 20:
                                menuItem.setIcon(R.drawable.fav_whatsapp_20);
                                break;
                            case 21:
                                menuItem.setIcon(R.drawable.fav_whatsapp_21);
                                break;
                            case 22:
                                menuItem.setIcon(R.drawable.fav_whatsapp_22);
                                break;
                            case 23:
                                menuItem.setIcon(R.drawable.fav_whatsapp_23);
                                break;
                            case 24:
                                menuItem.setIcon(R.drawable.fav_whatsapp_24);
                                break;
                            case 25:
                                menuItem.setIcon(R.drawable.fav_whatsapp_25);
                                break;
                            case 26:
                                menuItem.setIcon(R.drawable.fav_whatsapp_26);
                                break;
                            case 27:
                                menuItem.setIcon(R.drawable.fav_whatsapp_27);
                                break;
                            case 28:
                                menuItem.setIcon(R.drawable.fav_whatsapp_28);
                                break;
                            case 29:
                                menuItem.setIcon(R.drawable.fav_whatsapp_29);
                                break;
                            case 30:
                                menuItem.setIcon(R.drawable.fav_whatsapp_30);
                                break;
                            case 31:
                                menuItem.setIcon(R.drawable.fav_whatsapp_31);
                                break;
                            case 32:
                                menuItem.setIcon(R.drawable.fav_whatsapp_32);
                                break;
                            case 33:
                                menuItem.setIcon(R.drawable.fav_whatsapp_33);
                                break;
                            case 34:
                                menuItem.setIcon(R.drawable.fav_whatsapp_34);
                                break;
                            case 35:
                                menuItem.setIcon(R.drawable.fav_whatsapp_35);
                                break;
                            case 36:
                                menuItem.setIcon(R.drawable.fav_whatsapp_36);
                                break;
                            case 37:
                                menuItem.setIcon(R.drawable.fav_whatsapp_37);
                                break;
                            case 38:
                                menuItem.setIcon(R.drawable.fav_whatsapp_38);
                                break;
                            case 39:
                                menuItem.setIcon(R.drawable.fav_whatsapp_39);
                                break;
                            case 40:
                                menuItem.setIcon(R.drawable.fav_whatsapp_40);
                                break;
                            case 41:
                                menuItem.setIcon(R.drawable.fav_whatsapp_41);
                                break;
                            default:
                                menuItem.setIcon(R.drawable.fav_whatsapp);
                                break;
                        }
                        break;
                    case MESSENGER:
                        menuItem.setIcon(R.drawable.icon_menu_messenger);
                        break;
                    case LOOKBOOKS:
                        menuItem.setIcon(R.drawable.fav_lookbooks);
                        break;
                    default:
                        // Destinations not listed above get resource id 0, which names no
                        // drawable, so their tab is shown without an icon.
                        menuItem.setIcon(0);
                        break;
                }
            }
        }

        // Group 1 matches the group used in add() above. Items are checkable, and exclusive is
        // false, so checking one tab does not uncheck the others: MainActivity.setSelectedTab checks
        // and unchecks each tab itself, and leaves none checked on a screen without a tab.
        navigationView.getMenu().setGroupCheckable(1, true, false);
        // Attached only after the menu is fully built, so the listener sees the final set of tabs
        // and their destination ids.
        navigationView.setOnItemSelectedListener(selectionListener);
        // Applies the regular-weight typeface from FontLoader to the navigation view once its tabs
        // have been added.
        TypefaceApplier.apply(navigationView, FontLoader.getTypeface(FontWeight.REGULAR));

    }

    /**
     * Scans the whole list, not only the first five entries that became tabs, so it can return
     * true for a destination whose entry sat beyond position 4 and has no tab. Comparison is by
     * identity, which is equality for enum constants. A null or empty list gives false.
     */
    public final boolean containsDestination(@NonNull final TabBarItem.TabDestination destination) {
        if (items != null) {
            for (Object itemObj : items) {
                TabBarItem item = (TabBarItem) itemObj;
                if (item.getDestination() == destination) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Shows badgeCount on the tab whose menu id is item.id(). A zero count hides the badge, while
     * any other count shows it; the badge is created and styled on the first call for that id.
     * Later calls for the same destination reuse that one BadgeDrawable, changing only its number
     * and visibility.
     */
    public final void updateBadge(@NonNull final TabBarItem.TabDestination item, final int badgeCount) {

        BadgeDrawable badgeDrawable = navigationView.getBadge(item.id());
        // The badge is created and styled only the first time it is needed
        if (badgeDrawable == null) {
            // An id of -1 is rejected with "-1 is not a valid view id". If no item view has this
            // id, for example a destination beyond the five tabs, the badge is still stored but
            // attached to nothing. It is stored under the menu id, so the next call finds it at
            // the lookup above and skips creation and styling.
            badgeDrawable = navigationView.getOrCreateBadge(item.id());

            // Colors are read from the layout settings only when the badge is first created, so a
            // later change to those settings does not restyle a badge that already exists.
            int backgroundColor = AnalyticsTracker.getInstance().getLayout().getTabBarCircleBackgroundColorInt(navigationView.getContext());
            badgeDrawable.setBackgroundColor(backgroundColor);
            int circleColor = AnalyticsTracker.getInstance().getLayout().getTabBarCircleColorInt(navigationView.getContext());
            badgeDrawable.setBadgeTextColor(circleColor);
            // The same 10-pixel offsets apply with and without text, so the badge keeps its
            // position when its number is cleared and set again.
            badgeDrawable.setVerticalOffsetWithoutText(10);
            badgeDrawable.setVerticalOffsetWithText(10);
            badgeDrawable.setHorizontalOffsetWithoutText(10);
            badgeDrawable.setHorizontalOffsetWithText(10);
            // With at most three characters, counts above 99 are drawn as 99+; for example, 150
            // shows as 99+, while 42 shows as 42.
            badgeDrawable.setMaxCharacterCount(3);
        }

        // Zero hides the badge and clears its count.
        if (badgeCount == 0) {
            // Hidden rather than removed, so the styled drawable stays stored under this id and a
            // later nonzero count only has to set the number and show it again.
            badgeDrawable.setVisible(false);
            badgeDrawable.clearNumber();
            return;
        }

        // Only negative counts are changed here: they are clamped to 0. For example, -3 shows a
        // visible badge reading 0, whereas an exact 0 has already returned above with the badge
        // hidden.
        int count = Math.max(0, badgeCount);
        badgeDrawable.setNumber(count);

        // Made visible after the number is set, which also brings back a badge that an earlier
        // zero count hid.
        badgeDrawable.setVisible(true);
    }

    /** {@link #updateBadge} under the name the wishlist screen calls. */
    public final void setBadge(@NonNull final TabBarItem.TabDestination item, final int badgeCount) {
        updateBadge(item, badgeCount);
    }
}
