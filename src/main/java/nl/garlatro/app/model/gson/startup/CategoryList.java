package nl.garlatro.app.model.gson.startup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The entries of the searchable picker list (CategoryAdapter in ItemSearchDialogFragment) that
 * address forms open for a country or region: a code and the name shown. Country and
 * Country.Region are such entries. Country implements this interface only so that
 * Country.CountryItem, the name RecyclerClickListener uses, is the entry type too.
 */
public interface CategoryList {

    /**
     * A picker entry as RecyclerClickListener names it.
     */
    interface CountryItem {
        String getName();
    }

    /**
     * A picker entry: its code and name, parcelled in that order by the subclasses.
     */
    abstract class Item implements CountryItem, Parcelable, Serializable {
        private String code;
        private String name;

        protected Item() {
        }

        protected Item(Parcel in) {
            code = in.readString();
            name = in.readString();
        }

        public String getCode() {
            return code;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(name);
        }
    }
}
