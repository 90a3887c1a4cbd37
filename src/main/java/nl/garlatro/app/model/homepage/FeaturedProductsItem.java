/*
 * Holds one featured-products section of the home page: the product list with its position, style,
 * image resizing mode and ratio text, plus flags for showing a wishlist button, sale badge and
 * price. It also converts to and from a Parcel. The base class writes the item type first, then
 * writeToParcel and the Parcel constructor handle each field in the same order. Enums go as
 * ordinals with -1 for null, and each boolean goes as one byte. Changing one side without the
 * other would misalign every later read.
 */
package nl.garlatro.app.model.homepage;

import app.model.featured.FeaturedProduct.Position;

import app.model.Product;

import nl.garlatro.app.model.gson.startup.ContentStyles.FeaturedProductStyle;
import nl.garlatro.app.model.gson.startup.ImageStyles.ImageResizingType;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class FeaturedProductsItem extends HomeItem implements Parcelable, Serializable
{
    private Position position;
    private FeaturedProductStyle featuredProductStyle;
    private ArrayList<Product> products;
    private ImageResizingType imageResizingType;
    private String imageRatioFormatted;
    /**
     * Display switches exposed by the getters below; a parcel byte of 0 restores each as false.
     */
    private boolean enableAddToWishlist, enableSaleBadge, enablePrice;

    public FeaturedProductsItem(HomeItemType homeItemType, Position position, FeaturedProductStyle featuredProductStyle, ArrayList<Product> products, ImageResizingType imageResizingType, String imageRatioFormatted, boolean enableAddToWishlist, boolean enableSaleBadge, boolean enablePrice)
    {
        super(homeItemType);
        this.position = position;
        this.featuredProductStyle = featuredProductStyle;
        // Stored as given without copying, so later changes the caller makes to this list show
        // through getProducts.
        this.products = products;
        this.imageResizingType = imageResizingType;
        this.imageRatioFormatted = imageRatioFormatted;
        this.enableAddToWishlist = enableAddToWishlist;
        this.enableSaleBadge = enableSaleBadge;
        this.enablePrice = enablePrice;
    }

    public FeaturedProductStyle getFeaturedProductStyle()
    {
        return featuredProductStyle;
    }

    public String getImageRatioFormatted()
    {
        return imageRatioFormatted;
    }

    public ImageResizingType getImageResizingType()
    {
        return imageResizingType;
    }

    public Position getPosition()
    {
        return position;
    }

    /**
     * Get List with products. If list is null return empty ArrayList
     * else return products
     *
     * @return products
     */
    public ArrayList<Product> getProducts()
    {
        return this.products == null ? new ArrayList<>() : this.products;
    }

    public boolean isEnableAddToWishlist()
    {
        return enableAddToWishlist;
    }

    public boolean isEnablePrice()
    {
        return enablePrice;
    }

    public boolean isEnableSaleBadge()
    {
        return enableSaleBadge;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.position == null ? -1 : this.position.ordinal());
        dest.writeInt(this.featuredProductStyle == null ? -1 : this.featuredProductStyle.ordinal());
        // A null list is written as a -1 length and read back as null by createTypedArrayList,
        // which getProducts then reports as an empty list; each Product is written by its own
        // writeToParcel.
        dest.writeTypedList(this.products);
        dest.writeInt(this.imageResizingType == null ? -1 : this.imageResizingType.ordinal());
        dest.writeString(this.imageRatioFormatted);
        // Three flag bytes in wishlist, sale badge, price order; the constructor reads them back
        // in exactly that order.
        dest.writeByte(this.enableAddToWishlist ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableSaleBadge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enablePrice ? (byte) 1 : (byte) 0);
    }

    public FeaturedProductsItem(Parcel in)
    {
        super(in);
        int tmpPosition = in.readInt();
        this.position = tmpPosition == -1 ? null : Position.values()[tmpPosition];
        int tmpFeaturedProductStyle = in.readInt();
        this.featuredProductStyle = tmpFeaturedProductStyle == -1 ? null : FeaturedProductStyle.values()[tmpFeaturedProductStyle];
        // Product.CREATOR rebuilds each element, so Product's own writer and reader must also
        // agree.
        this.products = in.createTypedArrayList(Product.CREATOR);
        int tmpImageResizingType = in.readInt();
        this.imageResizingType = tmpImageResizingType == -1 ? null : ImageResizingType.values()[tmpImageResizingType];
        this.imageRatioFormatted = in.readString();
        this.enableAddToWishlist = in.readByte() != 0;
        this.enableSaleBadge = in.readByte() != 0;
        this.enablePrice = in.readByte() != 0;
    }

    public static final Creator<FeaturedProductsItem> CREATOR = new Creator<FeaturedProductsItem>()
    {
        @Override
        public FeaturedProductsItem createFromParcel(Parcel source)
        {
            return new FeaturedProductsItem(source);
        }

        @Override
        public FeaturedProductsItem[] newArray(int size)
        {
            return new FeaturedProductsItem[size];
        }
    };
}
