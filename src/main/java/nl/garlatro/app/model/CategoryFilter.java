package nl.garlatro.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.SerializedCreator;

/**
 * The category filter of a product list: a category, whether it is selected, and its sub
 * categories as filters of their own.
 */
public class CategoryFilter implements Parcelable, Serializable {

    private String name;
    private boolean selected;
    @f4.b_2("subfilters")
    private ArrayList<CategoryFilter> subFilters;

    /** A category filter over the given sub filters (the filter screen's category row). */
    public CategoryFilter(ArrayList<CategoryFilter> subFilters) {
        this.subFilters = subFilters;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public ArrayList<CategoryFilter> getSubFilters() {
        return subFilters;
    }

    public static final Creator<CategoryFilter> CREATOR = new SerializedCreator<>(CategoryFilter.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
