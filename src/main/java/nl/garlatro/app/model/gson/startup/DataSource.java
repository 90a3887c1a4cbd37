package nl.garlatro.app.model.gson.startup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The data source section of the startup reply ("datasource"). The app only stores it under
 * STARTUP_DATASOURCE; no screen reads a member of it, so it carries none.
 */
public class DataSource implements Parcelable, Serializable {

    public static final Parcelable.Creator<DataSource> CREATOR = new Parcelable.Creator<DataSource>() {
        @Override
        public DataSource createFromParcel(Parcel in) {
            return new DataSource();
        }

        @Override
        public DataSource[] newArray(int size) {
            return new DataSource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
