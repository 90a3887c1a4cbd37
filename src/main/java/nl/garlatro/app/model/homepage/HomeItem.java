/*
 * Base type for the home page items in this package, holding only the item kind that tells them
 * apart. The subclasses shown call these constructors first, so the kind is the first int in their
 * parcels.
 */
package nl.garlatro.app.model.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HomeItem implements Parcelable, Serializable
{
    /**
     * The BASE default is overwritten by both constructors, since field initializers run before
     * the constructor body; a parcel holding -1 leaves it null.
     */
    protected HomeItemType homeItemType =HomeItemType.BASE;

    public enum HomeItemType
    {
        BASE,
        SEARCHBAR,
        HEADER,
        FEATURED_HEADER1, FEATURED_HEADER2,
        FEATURED_PRODUCTS,
        RECENTLY_PRODUCTS,
        CONTENTBLOCKS;
    }

    public HomeItem(HomeItemType homeItemType)
    {
        this.homeItemType = homeItemType;
    }

    public HomeItemType getHomeItemType()
    {
        return homeItemType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.homeItemType == null ? -1 : this.homeItemType.ordinal());
    }

    public HomeItem(Parcel in)
    {
        int tmpHomeItemType = in.readInt();
        this.homeItemType = tmpHomeItemType == -1 ? null : HomeItemType.values()[tmpHomeItemType];
    }

    public static final Creator<HomeItem> CREATOR = new Creator<HomeItem>()
    {
        @Override
        public HomeItem createFromParcel(Parcel source)
        {
            return new HomeItem(source);
        }

        @Override
        public HomeItem[] newArray(int size)
        {
            return new HomeItem[size];
        }
    };
}
