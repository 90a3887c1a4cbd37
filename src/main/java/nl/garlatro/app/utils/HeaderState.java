/*
 * Mutable settings for a header and footer, filled field by field by callers. Defaults are the
 * TopBarType.TOPBAR_1 style, one column and zero top and bottom margins. Containers, listeners,
 * selected state and host all start null.
 */
package nl.garlatro.app.utils;

import action.ActionCallback;

import app.ui.HomeFragment;

import android.view.ViewGroup;

import nl.garlatro.app.model.gson.startup.NavigationSettings.TopBarType;

public final class HeaderState {
    public ViewGroup headerContainer = null;
    public ViewGroup footerContainer = null;
    public TopBarType style = TopBarType.TOPBAR_1;
    public int columnCount = 1;
    public int marginTop = 0;
    public int marginBottom = 0;
    public ActionListener actionListener = null;
    public LongPressCallback longPressCallback = null;
    public ActionCallback selectedState = null;
    public HomeFragment host = null;
}
