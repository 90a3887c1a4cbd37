/*
 * A menu entry built from a parsed startup menu item and tagged with the kind of row or screen it
 * represents. It keeps the source item's name, type code and url, and starts with an empty
 * sub-menu list that callers can fill or replace with setSubMenus.
 */
package nl.garlatro.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import nl.garlatro.app.model.gson.startup.MenuItem;

public class MenuEntry extends MenuItem2 implements Parcelable, Serializable {

    private MenuType menuType;

    public MenuEntry(int rootLevel, long identifier, MenuItem menuItem, MenuType menuType) {
        // An empty list is passed here rather than null, so a new entry can have children added
        // without first checking for a missing list.
        super(rootLevel, identifier, menuItem, new ArrayList<>());
        this.menuType = menuType;
    }

    public MenuType getMenuType() {
        return menuType;
    }

    public enum MenuType {
        SUBITEM,
        SUBCATEGORY,
        ITEM,
        HOME,
        SETTINGS
    }

    // PARCELABLE

    public static final Creator<MenuEntry> CREATOR = new Creator<MenuEntry>() {
        public MenuEntry createFromParcel(Parcel in) {
            return new MenuEntry(in);
        }

        public MenuEntry[] newArray(int size) {
            return new MenuEntry[size];
        }
    };

    public MenuEntry(Parcel in) {
        super(in);
        // This is read after all base fields because writeToParcel appends the ordinal, or -1 for
        // null, after super.writeToParcel.
        int tmpMenuType = in.readInt();
        this.menuType = tmpMenuType == -1 ? null : MenuType.values()[tmpMenuType];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.menuType == null ? -1 : this.menuType.ordinal());
    }
}
