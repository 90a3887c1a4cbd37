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

    /** Sets the range back to the given (lowest, highest) prices; no range clears it. */
    public void resetPrice(Double[] range) {
        priceFrom = range == null ? 0.0 : range[0];
        priceTo = range == null ? 0.0 : range[1];
    }

    /** Sets the range the user chose in the price editor. */
    public void setPrice(double priceFrom, double priceTo) {
        this.priceFrom = priceFrom;
        this.priceTo = priceTo;
    }

    /** The chosen range as the search request takes it, {from, to}; null when none is set (0 to 0). */
    public double[] getRange() {
        return priceFrom == 0.0 && priceTo == 0.0 ? null : new double[] {priceFrom, priceTo};
    }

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
