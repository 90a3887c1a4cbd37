/*
 * Holds the home page header, its layout type and its content data. Its Parcel form writes the
 * base item type, then the layout ordinal (-1 for null), then the content as a nested Parcelable.
 */
package nl.garlatro.app.model.homepage;

import nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType;
import nl.garlatro.app.model.gson.startup.ContentItem.ContentData;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HeaderItem extends HomeItem implements Parcelable, Serializable
{
    private HeaderLayoutType headerStyleType;
    private ContentData content;

    public HeaderItem(HomeItemType homeItemType, HeaderLayoutType headerStyleType, ContentData content)
    {
        super(homeItemType);
        this.headerStyleType = headerStyleType;
        this.content = content;
    }

    public ContentData getContent()
    {
        return content;
    }

    public HeaderLayoutType getHeaderStyleType()
    {
        return headerStyleType;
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
        dest.writeInt(this.headerStyleType == null ? -1 : this.headerStyleType.ordinal());
        // writeParcelable records the class name before the object's fields, which is why the
        // reader needs a class loader to find the ContentData creator.
        dest.writeParcelable(this.content, flags);
    }

    public HeaderItem(Parcel in)
    {
        super(in);
        int tmpHeaderStyleType = in.readInt();
        // An ordinal outside the range of values() would throw here, so the parcel must be written
        // against the same enum declaration.
        this.headerStyleType = tmpHeaderStyleType == -1 ? null : HeaderLayoutType.values()[tmpHeaderStyleType];
        this.content = in.readParcelable(ContentData.class.getClassLoader());
    }

    public static final Creator<HeaderItem> CREATOR = new Creator<HeaderItem>()
    {
        @Override
        public HeaderItem createFromParcel(Parcel source)
        {
            return new HeaderItem(source);
        }

        @Override
        public HeaderItem[] newArray(int size)
        {
            return new HeaderItem[size];
        }
    };
}
