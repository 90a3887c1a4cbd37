package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Array;

/**
 * Parcelable.Creator for the shop models, which travel in a Parcel as their serialized form
 * (writeToParcel writes {@code dest.writeSerializable(this)}). A subclass instance, such as a
 * Product2 inside a list of Product, comes back as the same class.
 */
public final class SerializedCreator<T extends Serializable> implements Parcelable.Creator<T> {

    private final Class<T> type;

    public SerializedCreator(Class<T> type) {
        this.type = type;
    }

    @Override
    public T createFromParcel(Parcel in) {
        return type.cast(in.readSerializable());
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(type, size);
    }
}
