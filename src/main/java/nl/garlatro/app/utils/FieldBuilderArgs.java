/*
 * Plain mutable holder grouping a search screen type, a container, a count and four
 * ShareLinkListener references, with no logic of its own.
 */
package nl.garlatro.app.utils;

import app.ui.ShareLinkListener;

import android.view.ViewGroup;

import nl.garlatro.app.model.gson.startup.Settings;

public final class FieldBuilderArgs {
    public Settings.ImageStyles.SearchScreenType fieldType;
    public ViewGroup container;
    public int count;
    public ShareLinkListener fields;
    public ShareLinkListener defaults;
    public ShareLinkListener valueList;
    public ShareLinkListener errorList;
}
