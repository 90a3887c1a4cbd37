/*
 * A menu entry that stands for navigation buttons rather than a real menu item. It passes zero for
 * level, identifier and type, and null for name, url and sub-menus, so the only data it carries is
 * which buttons to show.
 */
package nl.garlatro.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MenuButtonItem extends MenuItem2 implements Parcelable, Serializable {

    private ButtonType buttonType;

    public MenuButtonItem(ButtonType buttonType) {
        super(0, 0, null, 0, null, null);
        this.buttonType = buttonType;
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    public enum ButtonType {
        BACK,
        CLOSE,
        BACK_AND_CLOSE
    }

    // PARCELABLE

    public static final Creator<MenuButtonItem> CREATOR = new Creator<MenuButtonItem>() {
        public MenuButtonItem createFromParcel(Parcel in) {
            return new MenuButtonItem(in);
        }

        public MenuButtonItem[] newArray(int size) {
            return new MenuButtonItem[size];
        }
    };

    public MenuButtonItem(Parcel in) {
        super(in);
        int tmpButtonType = in.readInt();
        // The enum is read by its ordinal, with -1 meaning null, to mirror writeToParcel. For
        // example, BACK_AND_CLOSE is written as 2 and read back as values()[2], so the order of
        // the constants must match on both sides.
        this.buttonType = tmpButtonType == -1 ? null : ButtonType.values()[tmpButtonType];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.buttonType == null ? -1 : this.buttonType.ordinal());
    }
}
