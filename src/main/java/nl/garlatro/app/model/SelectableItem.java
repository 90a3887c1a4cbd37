/*
 * A selectable option that records whether it is chosen and whether it is active, inactive, or
 * inactive but still clickable, with an optional explanatory description. The selection flag and
 * the active state can change after creation. The whole item, including its optional
 * ProductVariant, can be passed through a Parcel.
 */
package nl.garlatro.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.model.Product.ProductVariant;

public class SelectableItem implements Parcelable, Serializable {

    private String id;
    private String title;
    private ProductVariant productVariant;
    private boolean isSelected;
    private ActiveState activeType;
    private String description;

    public SelectableItem(String id, String title, boolean isSelected) {
        this(id, title, isSelected, null);
    }

    public SelectableItem(String id, String title, boolean isSelected, ProductVariant productVariant) {
        this.id = id;
        this.title = title;
        this.isSelected = isSelected;
        // A new item always starts active with no description. setActiveType is the only way to
        // change either one, and it replaces both together.
        activeType = ActiveState.ACTIVE;
        description = null;
        this.productVariant = productVariant;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public ActiveState getActiveType() {
        return activeType;
    }

    public String getDescription() {
        return description;
    }

    public void setActiveType(ActiveState activeType, String description) {
        this.activeType = activeType;
        this.description = description;
    }

    public ProductVariant getProductVariant() {
        return productVariant;
    }

    public enum ActiveState {
        ACTIVE,
        NOT_ACTIVE,
        NOT_ACTIVE_CLICKABLE
    }

    // PARCELABLE
    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<SelectableItem> CREATOR =
            new Creator<SelectableItem>() {
                public SelectableItem createFromParcel(Parcel in) {
                    return new SelectableItem(in);
                }

                public SelectableItem[] newArray(int size) {
                    return new SelectableItem[size];
                }
            };

    public SelectableItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        // Fields are read in the order writeToParcel writes them: two strings, then the selection
        // flag as one byte (any nonzero value means true), then the state ordinal with -1 for
        // null, then the description, then the variant.
        isSelected = in.readByte() != 0;
        int tmpActiveType = in.readInt();
        activeType = tmpActiveType == -1 ? null : ActiveState.values()[tmpActiveType];
        description = in.readString();
        // A null variant is written as null and read back as null.
        productVariant = in.readParcelable(ProductVariant.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(activeType == null ? -1 : activeType.ordinal());
        dest.writeString(description);
        dest.writeParcelable(productVariant, flags);
    }
}
