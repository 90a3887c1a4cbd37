/*
 * Holds a featured-products section header on the home page: its position, style, title and an
 * optional category id, with conversion to and from a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order after the base item type. Enums go as ordinals with
 * -1 for null, and the id goes behind a presence byte.
 */
package nl.garlatro.app.model.homepage;

import app.model.featured.FeaturedProduct.Position;

import nl.garlatro.app.model.gson.startup.ContentStyles.FeaturedProductStyle;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FeaturedHeaderItem extends HomeItem implements Parcelable, Serializable
{
    private Position position;
    private FeaturedProductStyle featuredProductStyle;
    private String title;
    /**
     * Boxed so an absent category can be told apart from every numeric id, including 0.
     */
    private Long categoryId;

    public FeaturedHeaderItem(HomeItemType homeItemType, Position position, FeaturedProductStyle featuredProductStyle, String title, Long categoryId)
    {
        super(homeItemType);
        this.position = position;
        this.featuredProductStyle = featuredProductStyle;
        this.title = title;
        this.categoryId = categoryId;
    }

    public Long getCategoryId()
    {
        return categoryId;
    }

    public FeaturedProductStyle getFeaturedProductStyle()
    {
        return featuredProductStyle;
    }

    public Position getPosition()
    {
        return position;
    }

    public String getTitle()
    {
        return title;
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
        // A null position writes -1, which the constructor maps back to null instead of indexing
        // values().
        dest.writeInt(this.position == null ? -1 : this.position.ordinal());
        dest.writeInt(this.featuredProductStyle == null ? -1 : this.featuredProductStyle.ordinal());
        dest.writeString(this.title);
        // Example: a null id writes the single byte 0, while id 42 writes byte 1 and then the long
        // 42; the reader reads the long only when the byte is non-zero.
        if(this.categoryId == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeLong(this.categoryId);
        }
    }

    public FeaturedHeaderItem(Parcel in)
    {
        super(in);
        int tmpPosition = in.readInt();
        this.position = tmpPosition == -1 ? null : Position.values()[tmpPosition];
        int tmpFeaturedProductStyle = in.readInt();
        this.featuredProductStyle = tmpFeaturedProductStyle == -1 ? null : FeaturedProductStyle.values()[tmpFeaturedProductStyle];
        this.title = in.readString();
        // Any non-zero byte counts as present, matching the 1 written for a set id.
        byte tmpCategoryIdFlag = in.readByte();
        if(tmpCategoryIdFlag == 0)
        {
            this.categoryId = null;
        } else
        {
            this.categoryId = in.readLong();
        }
    }

    public static final Creator<FeaturedHeaderItem> CREATOR = new Creator<FeaturedHeaderItem>()
    {
        @Override
        public FeaturedHeaderItem createFromParcel(Parcel source)
        {
            return new FeaturedHeaderItem(source);
        }

        @Override
        public FeaturedHeaderItem[] newArray(int size)
        {
            return new FeaturedHeaderItem[size];
        }
    };
}
