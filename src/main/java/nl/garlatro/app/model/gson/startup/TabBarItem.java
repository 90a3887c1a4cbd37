/*
 * Describes one tab-bar entry as a display name and a destination string, and carries it through
 * Parcel or Java serialization. getDestination maps the destination string to a TabDestination on
 * each call. MAX_ITEM_COUNT caps how many stored tabs StartupConfig returns.
 */
package nl.garlatro.app.model.gson.startup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TabBarItem implements Parcelable, Serializable {
    /**
     * Example: StartupConfig.getTabBar cuts a stored list of 6 tabs to its first 5.
     */
    public static final int MAX_ITEM_COUNT = 5;

    private String name;
    private String destination;

    public enum TabDestination {
        HOME(1, "home"), MENU(2, "menu"), WISHLIST(3, "wishlist"), SEARCH(4, "search"),
        CART(5, "cart"), PROFILE(6, "profile"),
        WHATSAPP(8, "whatsapp"),
        MESSENGER(9, "messenger"),
        LOOKBOOKS(11, "lookbooks");

        private int id;
        private String text;

        TabDestination(int id, String text) {
            this.id = id;
            this.text = text;
        }

        public int id() {
            return id;
        }

        public String text() {
            return text;
        }
    }

    public TabBarItem(String name, String destination) {
        this.name = name;
        this.destination = destination;
    }

    /**
     * Matching trims the text and ignores case, so " Cart " gives CART; null, blank or unknown
     * text such as "account" gives null, which callers must handle.
     */
    public TabDestination getDestination() {
        if (destination == null || destination.trim().isEmpty()) return null;
        for (TabDestination action : TabDestination.values()) {
            if (destination.trim().equalsIgnoreCase(action.text())) return action;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public static final Parcelable.Creator<TabBarItem> CREATOR = new Parcelable.Creator<TabBarItem>() {
        @Override
        public TabBarItem createFromParcel(Parcel in) {
            return new TabBarItem(in);
        }

        @Override
        public TabBarItem[] newArray(int size) {
            return new TabBarItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(destination);
    }

    /**
     * Reads name then destination, the order writeToParcel uses.
     */
    public TabBarItem(Parcel in) {
        name = in.readString();
        destination = in.readString();
    }
}
