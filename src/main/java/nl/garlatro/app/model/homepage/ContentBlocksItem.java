/*
 * Carries one content-block section of the home page: the block list with its layout style, image
 * resizing mode and ratio text, two divider flags and an optional text colour, and converts it to
 * and from a Parcel. writeToParcel and the Parcel constructor are a matched pair. The base class
 * handles the item type first, then each field follows in one fixed order, so adding, removing or
 * moving a field means changing both places. Nullable enums travel as their ordinal, with -1
 * standing for null.
 */
package nl.garlatro.app.model.homepage;

import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock.HomeNumber;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;
import nl.garlatro.app.model.gson.startup.ImageStyles.ImageResizingType;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentBlocksItem extends HomeItem implements Parcelable, Serializable
{
    private HomeNumber homeNumber;
    private ContentBlockStyle contentBlockStyle;
    private ArrayList<ContentBlock> items;
    private ImageResizingType imageResizingType;
    private String imageRatioFormatted;
    private boolean hasTopDivider, hasBottomDivider;
    /**
     * Boxed so that having no custom colour can be told apart from every int colour value; it is
     * parcelled behind a presence byte.
     */
    private Integer customTextColor;

    public ContentBlocksItem(HomeItemType homeItemType, HomeNumber homeNumber, ContentBlockStyle contentBlockStyle, ArrayList<ContentBlock> items, ImageResizingType imageResizingType, String imageRatioFormatted, boolean hasTopDivider, boolean hasBottomDivider, Integer customTextColor)
    {
        super(homeItemType);
        this.homeNumber = homeNumber;
        this.contentBlockStyle = contentBlockStyle;
        this.items = items;
        this.imageResizingType = imageResizingType;
        this.imageRatioFormatted = imageRatioFormatted;
        this.hasTopDivider = hasTopDivider;
        this.hasBottomDivider = hasBottomDivider;
        this.customTextColor = customTextColor;
    }

    public ContentBlockStyle getContentBlockStyle()
    {
        return contentBlockStyle;
    }

    public Integer getCustomTextColor()
    {
        return customTextColor;
    }

    public HomeNumber getHomeNumber()
    {
        return homeNumber;
    }

    public String getImageRatioFormatted()
    {
        return imageRatioFormatted;
    }

    public ImageResizingType getImageResizingType()
    {
        return imageResizingType;
    }

    public ArrayList<ContentBlock> getItems()
    {
        // A null list, which is also what a parcelled null list reads back as, becomes a fresh
        // empty list, so callers can iterate without a null check; adding to that empty list does
        // not change this item.
        return this.items == null ? new ArrayList<>() : this.items;
    }

    public boolean hasBottomDivider()
    {
        return hasBottomDivider;
    }

    public boolean hasTopDivider()
    {
        return hasTopDivider;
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
        // Ordinal encoding: a constant at index 2 writes 2 and is read back as values()[2], so
        // writer and reader must share the same enum declaration order; null writes -1 instead.
        dest.writeInt(this.homeNumber == null ? -1 : this.homeNumber.ordinal());
        dest.writeInt(this.contentBlockStyle == null ? -1 : this.contentBlockStyle.ordinal());
        dest.writeTypedList(this.items);
        dest.writeInt(this.imageResizingType == null ? -1 : this.imageResizingType.ordinal());
        dest.writeString(this.imageRatioFormatted);
        dest.writeByte(this.hasTopDivider ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasBottomDivider ? (byte) 1 : (byte) 0);
        // Presence byte: null writes only 0, while a colour writes 1 followed by the int, so the
        // reader knows whether an int follows.
        if(this.customTextColor == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(this.customTextColor);
        }
    }

    public ContentBlocksItem(Parcel in)
    {
        super(in);
        int tmpHomeNumber = in.readInt();
        this.homeNumber = tmpHomeNumber == -1 ? null : HomeNumber.values()[tmpHomeNumber];
        int tmpContentBlockStyle = in.readInt();
        this.contentBlockStyle = tmpContentBlockStyle == -1 ? null : ContentBlockStyle.values()[tmpContentBlockStyle];
        // Read here, between the two enum ints and the resizing type, to mirror the writeTypedList
        // position in writeToParcel.
        this.items = in.createTypedArrayList(ContentBlock.CREATOR);
        int tmpImageResizingType = in.readInt();
        this.imageResizingType = tmpImageResizingType == -1 ? null : ImageResizingType.values()[tmpImageResizingType];
        this.imageRatioFormatted = in.readString();
        this.hasTopDivider = in.readByte() != 0;
        this.hasBottomDivider = in.readByte() != 0;
        // A 0 byte means no int was written, so reading one anyway would shift every later read
        // from this parcel.
        byte customColorFlag = in.readByte();
        if(customColorFlag == 0)
        {
            this.customTextColor = null;
        } else
        {
            this.customTextColor = in.readInt();
        }
    }

    public static final Creator<ContentBlocksItem> CREATOR = new Creator<ContentBlocksItem>()
    {
        @Override
        public ContentBlocksItem createFromParcel(Parcel source)
        {
            return new ContentBlocksItem(source);
        }

        @Override
        public ContentBlocksItem[] newArray(int size)
        {
            return new ContentBlocksItem[size];
        }
    };
}
