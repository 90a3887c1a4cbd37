/*
 * A node in the menu tree: each item holds its depth, an identifier, a name, a numeric type code,
 * a url and a list of child items. An item can be built from raw values, from another node or from
 * a parsed startup menu item, and getAsMenu turns it back into that parsed form. Each item goes
 * through a Parcel together with its whole subtree, and clone makes a deep copy of the tree.
 * Subclasses extend the parcel format by appending their own fields after the base ones.
 */
package nl.garlatro.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.ArrayList;

import nl.garlatro.app.model.gson.startup.MenuItem;

public class MenuItem2 implements Parcelable, Serializable, Cloneable {

    private int rootLevel;
    private long identifier;
    private String name;
    private int type;
    private String url;
    /**
     * This can be null, as MenuButtonItem passes. clone skips a null list, and a parcel round trip
     * keeps it null.
     */
    private ArrayList<MenuItem2> subMenus;

    public MenuItem2(int rootLevel, long identifier, String name, int type, String url, ArrayList<MenuItem2> subMenus) {
        this.rootLevel = rootLevel;
        this.identifier = identifier;
        this.name = name;
        this.type = type;
        this.url = url;
        this.subMenus = subMenus;
    }

    public MenuItem2(int rootLevel, long identifier, MenuItem2 menuItem) {
        this.rootLevel = rootLevel;
        this.identifier = identifier;
        this.name = menuItem.getName();
        this.type = menuItem.getType().id();
        this.url = menuItem.getUrl();
        // The sub-menu list is shared, not copied, so later changes to it show up in both items.
        // Use clone when an independent tree is needed.
        this.subMenus = menuItem.getSubMenus();
    }

    public MenuItem2(int rootLevel, long identifier, MenuItem menuItem, ArrayList<MenuItem2> subMenus) {
        this.rootLevel = rootLevel;
        this.identifier = identifier;
        this.name = menuItem.getName();
        this.type = menuItem.getType().id();
        this.url = menuItem.getUrl();
        this.subMenus = subMenus;
    }

    public MenuItem getAsMenu() {
        return new MenuItem(this.name, this.type, this.url);
    }

    public long getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public int getRootLevel() {
        return rootLevel;
    }

    public ArrayList<MenuItem2> getSubMenus() {
        return subMenus;
    }

    public nl.garlatro.app.model.gson.startup.MenuItem.MenuType getType() {
        // The stored int code is mapped back to the enum by scanning every constant for a matching
        // id(). A code that no constant matches returns NONE instead of failing.
        for (nl.garlatro.app.model.gson.startup.MenuItem.MenuType itemType : nl.garlatro.app.model.gson.startup.MenuItem.MenuType.values()) {
            if (type == itemType.id())
                return itemType;
        }
        return nl.garlatro.app.model.gson.startup.MenuItem.MenuType.NONE;
    }

    public String getUrl() {
        return url;
    }

    public void setSubMenus(ArrayList<MenuItem2> subMenus) {
        this.subMenus = subMenus;
    }

    // PARCELABLE

    public static final Parcelable.Creator<MenuItem2> CREATOR = new Parcelable.Creator<MenuItem2>() {
        public MenuItem2 createFromParcel(Parcel in) {
            return new MenuItem2(in);
        }

        public MenuItem2[] newArray(int size) {
            return new MenuItem2[size];
        }
    };

    public MenuItem2(Parcel in) {
        rootLevel = in.readInt();
        identifier = in.readLong();
        name = in.readString();
        type = in.readInt();
        url = in.readString();
        // Fields are read in exactly the order writeToParcel writes them. Subclasses append their
        // own fields after these, so adding a field here shifts every subclass's data. Each
        // sub-menu is written with its class, so it reads back through its own creator.
        subMenus = in.readArrayList(MenuItem2.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(rootLevel);
        parcel.writeLong(identifier);
        parcel.writeString(name);
        parcel.writeInt(type);
        parcel.writeString(url);
        parcel.writeList(subMenus);
    }

    // CLONE

    @Override
    public MenuItem2 clone() {
        MenuItem2 clone = null;
        try {
            // Object.clone copies every field shallowly and keeps the runtime class, so a clone of
            // a MenuEntry or MenuButtonItem keeps its own enum field. Only the sub-menu list is
            // then rebuilt from a recursive clone of each child, which gives a deep copy of the
            // whole tree.
            clone = (MenuItem2) super.clone();
            if (subMenus != null) {
                ArrayList<MenuItem2> cloneList = new ArrayList<>(subMenus.size());
                for (MenuItem2 i : subMenus) {
                    cloneList.add(i.clone());
                }
                clone.setSubMenus(cloneList);
            }
        } catch (CloneNotSupportedException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return clone;
    }
}
