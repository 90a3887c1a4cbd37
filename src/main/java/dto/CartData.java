package dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.Product2;
import app.model.SerializedCreator;

/**
 * The cart reply: the current data (options, variants, prices, images) of the products in the
 * cart, and the gifts the shop offers from an order amount on.
 */
public class CartData implements Serializable {

    private ArrayList<Product2> products;
    private ArrayList<Gift> gifts;

    public ArrayList<Product2> getProducts() {
        return products;
    }

    public ArrayList<Gift> getGifts() {
        return gifts;
    }

    /** A gift: from which cart amount it applies and the products to choose it from. */
    public static class Gift implements Parcelable, Serializable {

        private long id;
        @f4.b_2("fromamount")
        private double fromAmount;
        private ArrayList<Product2> products;

        /** A copy whose product list can be filtered without touching the original. */
        public Gift(Gift other) {
            this.id = other.id;
            this.fromAmount = other.fromAmount;
            this.products = other.products == null ? null : new ArrayList<>(other.products);
        }

        public long getId() {
            return id;
        }

        public double getFromAmount() {
            return fromAmount;
        }

        public ArrayList<Product2> getProducts() {
            return products;
        }

        public static final Creator<Gift> CREATOR = new SerializedCreator<>(Gift.class);

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this);
        }
    }
}
