/*
 * Carries the settings of a homepage block that shows products: a style, the product list and its
 * ids, the image resizing type and ratio text, and three display toggles (wishlist button, sale
 * badge, price). The getters read these values, and two of them never return null. The block is
 * sent across Android components as a Parcel. writeToParcel lets HomeItem write its part first and
 * then writes each field in a fixed order. The Parcel constructor reads them back in that same
 * order, so the two must always be changed together.
 */
package nl.garlatro.app.model.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.Product;
import nl.garlatro.app.model.gson.startup.Settings;

public class HomepageProductsBlock extends HomeItem implements Parcelable, Serializable {
    private Settings.ContentStyles.RecentlyViewedStyle recentlyViewedStyle;
    private ArrayList<Product> products;
    private long[] productsIds;

    private Settings.ImageStyles.ImageResizingType imageResizingType;
    private String imageRatioFormatted;
    private boolean enableAddToWishlist;
    private boolean enableSaleBadge;
    private boolean enablePrice;

    public HomepageProductsBlock(HomeItemType homeItemType, Settings.ContentStyles.RecentlyViewedStyle recentlyViewedStyle, ArrayList<Product> products, long[] productsIds, Settings.ImageStyles.ImageResizingType imageResizingType, String imageRatioFormatted, boolean enableAddToWishlist, boolean enableSaleBadge, boolean enablePrice) {
        super(homeItemType);
        this.recentlyViewedStyle = recentlyViewedStyle;
        this.products = products;
        this.productsIds = productsIds;
        this.imageResizingType = imageResizingType;
        this.imageRatioFormatted = imageRatioFormatted;
        this.enableAddToWishlist = enableAddToWishlist;
        this.enableSaleBadge = enableSaleBadge;
        this.enablePrice = enablePrice;
    }

    public String getImageRatioFormatted() {
        return imageRatioFormatted;
    }

    public Settings.ImageStyles.ImageResizingType getImageResizingType() {
        return imageResizingType;
    }

    /**
     * When products is null this returns a fresh empty list that is not stored, so anything added
     * to it is lost.
     */
    public ArrayList<Product> getProducts() {
        return products == null ? new ArrayList<Product>() : products;
    }

    /**
     * Like getProducts, a null array becomes a new empty array, so callers can loop over the
     * result without a null check.
     */
    public long[] getProductsIds() {
        return productsIds == null ? new long[0] : productsIds;
    }

    public Settings.ContentStyles.RecentlyViewedStyle getRecentlyViewedStyle() {
        return recentlyViewedStyle;
    }

    public boolean isEnableAddToWishlist() {
        return enableAddToWishlist;
    }

    public boolean isEnablePrice() {
        return enablePrice;
    }

    public boolean isEnableSaleBadge() {
        return enableSaleBadge;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Enums are written as their ordinal, with -1 standing for null. The number depends on the
        // order in which the constants are declared.
        dest.writeInt(this.recentlyViewedStyle == null ? -1 : this.recentlyViewedStyle.ordinal());
        // A null list is written as a marker that createTypedArrayList turns back into null, which
        // is why getProducts guards against null.
        dest.writeTypedList(this.products);
        dest.writeLongArray(this.productsIds);
        dest.writeInt(this.imageResizingType != null ? this.imageResizingType.ordinal() : -1);
        dest.writeString(this.imageRatioFormatted);
        // Each boolean takes one byte, 1 or 0, and is read back as "not equal to 0".
        dest.writeByte(this.enableAddToWishlist ? (byte) 1 : 0);
        dest.writeByte(this.enableSaleBadge ? (byte) 1 : 0);
        dest.writeByte(this.enablePrice ? (byte) 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * After super(in) has read HomeItem's part, this reads the fields in exactly the order
     * writeToParcel wrote them.
     */
    public HomepageProductsBlock(Parcel in) {
        super(in);
        int tmpRecentlyViewedStyle = in.readInt();
        // For example, a stored 2 becomes values()[2] and a stored -1 becomes null.
        this.recentlyViewedStyle = tmpRecentlyViewedStyle == -1 ? null : Settings.ContentStyles.RecentlyViewedStyle.values()[tmpRecentlyViewedStyle];
        this.products = in.createTypedArrayList(Product.CREATOR);
        this.productsIds = in.createLongArray();
        int tmpImageResizingType = in.readInt();
        this.imageResizingType = tmpImageResizingType == -1 ? null : Settings.ImageStyles.ImageResizingType.values()[tmpImageResizingType];
        this.imageRatioFormatted = in.readString();
        this.enableAddToWishlist = in.readByte() != 0;
        this.enableSaleBadge = in.readByte() != 0;
        this.enablePrice = in.readByte() != 0;
    }

    /**
     * Parcel uses this to rebuild instances, and newArray to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<HomepageProductsBlock> CREATOR = new Parcelable.Creator<HomepageProductsBlock>() {
        @Override
        public HomepageProductsBlock createFromParcel(Parcel source) {
            return new HomepageProductsBlock(source);
        }

        @Override
        public HomepageProductsBlock[] newArray(int size) {
            return new HomepageProductsBlock[size];
        }
    };
}
