package item;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An entry of the order list: the order id and when it was placed ("yyyy-MM-dd'T'HH:mm:ssZ").
 * List rows such as the date header extend it and write its fields first.
 */
public class BaseItem implements Parcelable, Serializable {

    private String id;
    @f4.b_2("dateadd")
    private String dateAdd;

    public BaseItem() {
    }

    public BaseItem(Parcel in) {
        id = in.readString();
        dateAdd = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getDateAdd() {
        return dateAdd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(dateAdd);
    }

    public static final Parcelable.Creator<BaseItem> CREATOR = new Parcelable.Creator<BaseItem>() {
        public BaseItem createFromParcel(Parcel in) {
            return new BaseItem(in);
        }

        public BaseItem[] newArray(int size) {
            return new BaseItem[size];
        }
    };
}
