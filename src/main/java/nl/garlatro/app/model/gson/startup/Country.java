/*
 * Models a delivery country read from the startup reply, which Android components pass to each
 * other as a Parcel. The Parcel constructor and writeToParcel must handle fields in the same
 * order: the base item's fields first through super, then the region list, then the default flag
 * as 1 or 0.
 */
package nl.garlatro.app.model.gson.startup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A country the shop delivers to ("countries"): its code, name and regions, and whether address
 * forms preselect it.
 */
public class Country extends CategoryList.Item implements CategoryList {

    private ArrayList<Region> regions = new ArrayList<>();

    @f4.b_2("defaultcountry")
    private boolean defaultCountry;

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public Country() {
    }

    protected Country(Parcel in) {
        super(in);
        // Reads the list that writeTypedList wrote, rebuilding each Region through its CREATOR; if
        // a null list was written, null comes back.
        regions = in.createTypedArrayList(Region.CREATOR);
        // Only 1 means true, which matches the 1 or 0 that writeToParcel writes.
        defaultCountry = in.readInt() == 1;
    }

    public ArrayList<Region> getRegions() {
        return regions;
    }

    /**
     * A null list, which parcelling or a JSON null can leave, counts as having no regions.
     */
    public boolean hasRegions() {
        return regions != null && !regions.isEmpty();
    }

    public boolean isDefaultCountry() {
        return defaultCountry;
    }

    /**
     * Keep this order in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(regions);
        dest.writeInt(defaultCountry ? 1 : 0);
    }

    /**
     * A region of a country, such as a state or province.
     */
    public static class Region extends CategoryList.Item {

        public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
            @Override
            public Region createFromParcel(Parcel in) {
                return new Region(in);
            }

            @Override
            public Region[] newArray(int size) {
                return new Region[size];
            }
        };

        public Region() {
        }

        /**
         * Region adds no fields, so its parcel form is only the base item's fields.
         */
        protected Region(Parcel in) {
            super(in);
        }
    }
}
