package nl.garlatro.app.utils;

import android.view.ViewGroup;

import nl.garlatro.app.model.gson.startup.NavigationSettings.TopBarType;

/**
 * What the cart page's top bar (AppHeader) is built from: the container it goes in, the bar type,
 * the screen it is for, the two badge counts and the listener of its buttons.
 */
public final class AppHeaderConfig {
    public ViewGroup container = null;
    public TopBarType topBar = TopBarType.TOPBAR_1;
    public int style = 1;
    public int wishlistCount = 0;
    public int cartCount = 0;
    public ActionListener listener = null;
}
