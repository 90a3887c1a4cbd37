package nl.garlatro.app.utils;

import nl.garlatro.app.model.gson.startup.NavigationSettings.TopBarType;

/**
 * The top bar (TopBarHolder) under the name the cart page builds it by, from an AppHeaderConfig,
 * with the bar's calls under the cart page's names.
 */
public final class AppHeader {
    public final TopBarHolder holder;

    public AppHeader(AppHeaderConfig config) {
        HeaderState state = new HeaderState();
        state.headerContainer = config.container;
        state.style = config.topBar;
        state.columnCount = config.style;
        state.marginTop = config.wishlistCount;
        state.marginBottom = config.cartCount;
        state.actionListener = config.listener;
        holder = new TopBarHolder(state);
    }

    /** Whether bars of this type have their own menu button (TopBarHolder.hasCustomLayout). */
    public static boolean hasMenuButton(TopBarType topBar) {
        return TopBarHolder.hasCustomLayout(topBar);
    }

    public void setTitle(String title) {
        holder.setTitle(title);
    }

    /** The wishlist and cart badges. */
    public void setCounters(int wishlistCount, int cartCount) {
        holder.setBadgeCounts(wishlistCount, cartCount);
    }

    /** The number of cart lines, as the bar's subtitle (TopBarHolder.setItemCount). */
    public void setCartCount(int count) {
        holder.setItemCount(count);
    }
}
