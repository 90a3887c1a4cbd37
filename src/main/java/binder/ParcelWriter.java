package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes call arguments into a binder parcel the way the receiving stub reads them.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    public static void writeBinder(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }

    /**
     * A presence flag (1, or 0 for null) and then the value itself.
     */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
