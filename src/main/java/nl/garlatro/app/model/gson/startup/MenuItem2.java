/*
 * Models one menu entry that can hold child entries of the same kind, and carries it between
 * components through Parcel or Java serialization. Its kind is worked out on each getType call,
 * which tries the url text before the numeric type id. MenuType.equals lets some URL kinds and UI
 * kinds count as the same. The Parcel constructor reads the four fields in the same order
 * writeToParcel writes them. clone copies the whole child tree, so the copy can be changed without
 * touching the original.
 */
package nl.garlatro.app.model.gson.startup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuItem2 implements Parcelable, Serializable, Cloneable {

    /**
     * Rebuilds items through the Parcel constructor; the same creator also reads each nested child
     * list.
     */
    public static final Parcelable.Creator<MenuItem2> CREATOR = new Parcelable.Creator<MenuItem2>() {
        @Override
        public MenuItem2 createFromParcel(Parcel in) {
            return new MenuItem2(in);
        }

        @Override
        public MenuItem2[] newArray(int size) {
            return new MenuItem2[size];
        }
    };

    private String name;
    private int type;
    private String url;

    @f4.b_2("submenu")
    private ArrayList<MenuItem2> subMenus;

    public enum MenuType {
        NONE(0, "none"),
        CATEGORY(1, "category"),
        PAGE(3, "page"),
        CUSTOM_URL(4, "custom url"),
        BRAND(5, "brand"),
        LOOKBOOK(6, "lookbook"),
        URL_BRANDS(7, "brands"),
        URL_HOME(8, "home"),
        URL_ACCOUNT(9, "account"),
        URL_WISHLIST(10, "wishlist"),
        URL_CART(11, "cart"),
        URL_SEARCH(12, "search"),
        URL_LOOKBOOKS(13, "lookbooks"),
        // UI
        UI_HOME(14, "ui_home"),
        UI_SETTINGS(15, "ui_settings"),
        UI_BRANDS(16, "ui_brands");

        private int id;
        private String text;

        MenuType(int id, String text) {
            this.id = id;
            this.text = text;
        }

        public int id() {
            return id;
        }

        public String text() {
            return text;
        }

        /**
         * Treats URL_HOME/UI_HOME, URL_BRANDS/UI_BRANDS and URL_ACCOUNT/UI_SETTINGS as matching
         * pairs in either order. A null b gives false, and a null a with a non-null b reaches the
         * last line and gives false.
         */
        public static boolean equals(MenuType a, MenuType b) {
            if (a == b)
                return true;
            if (b == null)
                return false;
            if (a == URL_HOME && b == UI_HOME || a == UI_HOME && b == URL_HOME)
                return true;
            if (a == URL_BRANDS && b == UI_BRANDS || a == UI_BRANDS && b == URL_BRANDS)
                return true;
            if (a == URL_ACCOUNT && b == UI_SETTINGS || a == UI_SETTINGS && b == URL_ACCOUNT)
                return true;
            return a == b;
        }
    }

    /**
     * Field order here must mirror writeToParcel; a mismatch would shift every later value.
     */
    public MenuItem2(Parcel in) {
        name = in.readString();
        type = in.readInt();
        url = in.readString();
        subMenus = in.createTypedArrayList(CREATOR);
    }

    public String getName() {
        return name;
    }

    public ArrayList<MenuItem2> getSubMenus() {
        return subMenus;
    }

    /**
     * Example: url " Cart " gives URL_CART even when type is 1; a null url with type 2 matches no
     * id and gives NONE.
     */
    public MenuType getType() {
        for (MenuType item : MenuType.values()) {
            if (url != null && url.trim().equalsIgnoreCase(item.text())) return item;
        }
        for (MenuType item : MenuType.values()) {
            if (type == item.id()) return item;
        }
        return MenuType.NONE;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubMenus(ArrayList<MenuItem2> subMenus) {
        this.subMenus = subMenus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeTypedList(subMenus);
    }

    @Override
    public MenuItem2 clone() {
        // Stays null, and null is returned, if super.clone throws.
        MenuItem2 result = null;
        try {
            result = (MenuItem2) super.clone();

            // super.clone shares the original child list, so each child is cloned recursively into
            // a new list.
            if (subMenus != null) {
                ArrayList<MenuItem2> clonedSubMenus = new ArrayList<>(subMenus.size());
                for (MenuItem2 item : subMenus) {
                    MenuItem2 clonedItem = item.clone();
                    clonedSubMenus.add(clonedItem);
                }
                result.setSubMenus(clonedSubMenus);
            }

        } catch (CloneNotSupportedException exception) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(exception);
            exception.printStackTrace();
        }

        return result;
    }

    /**
     * Leaves url and subMenus null, so getSubMenus can return null for items built here.
     */
    public MenuItem2(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public MenuItem2(String name, int type, String url) {
        this.name = name;
        this.type = type;
        this.url = url;
    }
}
