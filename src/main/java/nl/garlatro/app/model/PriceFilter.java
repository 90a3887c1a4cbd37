package nl.garlatro.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.model.SerializedCreator;

/**
 * The price filter of a product list: the price range the products are limited to.
 */
public class PriceFilter implements Parcelable, Serializable {

    @f4.b_2("pricefrom")
    private double priceFrom;
    @f4.b_2("priceto")
    private double priceTo;

    public static final Creator<PriceFilter> CREATOR = new SerializedCreator<>(PriceFilter.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
