package nl.garlatro.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.model.SerializedCreator;

/**
 * One filter of a product list (as the filter values request answers them), shown in the filter
 * sheet by its type.
 */
public class ProductFilter implements Parcelable, Serializable {

    private ProductFilterType type;

    public ProductFilterType getType() {
        return type;
    }

    public static final Creator<ProductFilter> CREATOR = new SerializedCreator<>(ProductFilter.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /** What a filter sheet lists: the categories, or the brands or categories of a search. */
    public enum ProductFilterType {
        CATEGORY,
        SEARCH_BRAND,
        SEARCH_CATEGORY
    }
}
