/*
 * A list item that carries a single date string used as a header, and can be passed through an
 * Android Parcel or through Java serialization. In the parcel, the base item's data comes first
 * and the date string follows it.
 */
package nl.garlatro.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import item.BaseItem;

public class DateHeader extends BaseItem implements Parcelable, Serializable {

    private String headerDate;

    public DateHeader(String headerDate) {
        this.headerDate = headerDate;
    }

    public String getHeaderDate() {
        return headerDate;
    }

    // PARCELABLE

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base class writes its data first, and the Parcel constructor calls super(in) before
        // it reads the date, so both sides keep the same order.
        super.writeToParcel(out, flags);
        out.writeString(headerDate);
    }

    public static final Parcelable.Creator<DateHeader> CREATOR =
            new Parcelable.Creator<DateHeader>() {
                public DateHeader createFromParcel(Parcel in) {
                    return new DateHeader(in);
                }

                public DateHeader[] newArray(int size) {
                    return new DateHeader[size];
                }
            };

    public DateHeader(Parcel in) {
        super(in);
        headerDate = in.readString();
    }

}
