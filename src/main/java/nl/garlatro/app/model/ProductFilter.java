package nl.garlatro.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.SerializedCreator;

/**
 * One filter of a product list (as the filter values request answers them): its id (the search
 * request's key for its value, such as categoryid), its name, its type and the values it offers.
 */
public class ProductFilter implements Parcelable, Serializable {

    private String id;
    private String name;
    private ProductFilterType type;
    private ArrayList<FilterOption> values;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ProductFilterType getType() {
        return type;
    }

    public ArrayList<FilterOption> getValues() {
        return values;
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
