package app.model.featured;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.Product;
import app.model.SerializedCreator;

/**
 * A group of featured products shown on the home page below one of the content blocks
 * (position BELOW_HOME1..7): its title, end time for the countdown styles, how its products were
 * chosen and the products themselves.
 */
public class FeaturedProduct implements Parcelable, Serializable {

    private Position position;
    private String name;
    @f4.b_2("datetimeto")
    private String datetimeTo;
    @f4.b_2("productselection")
    private ProductSelection productSelection;
    @f4.b_2("productcategories")
    private String[] productCategories;
    private ArrayList<Product> products;

    public Position getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    /** The end time ("yyyy-MM-dd'T'HH:mm:ssZ") the countdown styles count down to. */
    public String getDatetimeTo() {
        return datetimeTo;
    }

    public ProductSelection getProductSelection() {
        return productSelection;
    }

    /** The ids of the categories the products come from, when chosen by categories. */
    public String[] getProductCategories() {
        return productCategories;
    }

    public boolean hasProducts() {
        return products != null && !products.isEmpty();
    }

    /** The products, an empty list when there are none. */
    public ArrayList<Product> getProductsFormatted() {
        return products == null ? new ArrayList<>() : products;
    }

    public static final Creator<FeaturedProduct> CREATOR = new SerializedCreator<>(FeaturedProduct.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /** Below which home content block the group is shown. */
    public enum Position {
        BELOW_HOME1,
        BELOW_HOME2,
        BELOW_HOME3,
        BELOW_HOME4,
        BELOW_HOME5,
        BELOW_HOME6,
        BELOW_HOME7
    }

    /** How the products of the group were chosen. */
    public enum ProductSelection {
        PRODUCTS,
        PRODUCT_CATEGORIES
    }
}
