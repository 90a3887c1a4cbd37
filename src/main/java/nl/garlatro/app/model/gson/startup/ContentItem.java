package nl.garlatro.app.model.gson.startup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock.LinkType;

/**
 * The custom content of the startup reply ("customcontent"): the title, text, image and link of
 * each header the header styles place (above each home section, the home page header and footer,
 * recently viewed, the product and overview page headers) and of the order confirmation page. A
 * header without content is not shown.
 *
 * It is parcelled in its serialized form, since it is only ever moved whole.
 */
public class ContentItem implements Parcelable, Serializable {

    @f4.b_2("headerstylehomehome1")
    private ContentData headerStyleHomeHome1;

    @f4.b_2("headerstylehomehome2")
    private ContentData headerStyleHomeHome2;

    @f4.b_2("headerstylehomehome3")
    private ContentData headerStyleHomeHome3;

    @f4.b_2("headerstylehomehome4")
    private ContentData headerStyleHomeHome4;

    @f4.b_2("headerstylehomehome5")
    private ContentData headerStyleHomeHome5;

    @f4.b_2("headerstylehomehome6")
    private ContentData headerStyleHomeHome6;

    @f4.b_2("headerstylehomehome7")
    private ContentData headerStyleHomeHome7;

    @f4.b_2("headerstylehomepageheader")
    private ContentData headerStyleHomePageHeader;

    @f4.b_2("headerstylehomepagefooter")
    private ContentData headerStyleHomePageFooter;

    @f4.b_2("headerstylehomerecentlyviewed")
    private ContentData headerStyleHomeRecentlyViewed;

    @f4.b_2("headerstyleproductpageheader")
    private ContentData headerStyleProductPageHeader;

    @f4.b_2("headerstyleoverviewpageheader")
    private ContentData headerStyleOverviewPageHeader;

    @f4.b_2("confirmationpage")
    private ContentData confirmationPage;

    public static final Parcelable.Creator<ContentItem> CREATOR = new Parcelable.Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel in) {
            return (ContentItem) in.readSerializable();
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };

    public ContentData getHeaderStyleHomeHome1() {
        return headerStyleHomeHome1;
    }

    public ContentData getHeaderStyleHomeHome2() {
        return headerStyleHomeHome2;
    }

    public ContentData getHeaderStyleHomeHome3() {
        return headerStyleHomeHome3;
    }

    public ContentData getHeaderStyleHomeHome4() {
        return headerStyleHomeHome4;
    }

    public ContentData getHeaderStyleHomeHome5() {
        return headerStyleHomeHome5;
    }

    public ContentData getHeaderStyleHomeHome6() {
        return headerStyleHomeHome6;
    }

    public ContentData getHeaderStyleHomeHome7() {
        return headerStyleHomeHome7;
    }

    public ContentData getHeaderStyleHomePageHeader() {
        return headerStyleHomePageHeader;
    }

    public ContentData getHeaderStyleHomePageFooter() {
        return headerStyleHomePageFooter;
    }

    public ContentData getHeaderStyleHomeRecentlyViewed() {
        return headerStyleHomeRecentlyViewed;
    }

    public ContentData getHeaderStyleProductPageHeader() {
        return headerStyleProductPageHeader;
    }

    public ContentData getHeaderStyleOverviewPageHeader() {
        return headerStyleOverviewPageHeader;
    }

    public ContentData getConfirmationPage() {
        return confirmationPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /**
     * One piece of content: two texts, a large and a small image, and where a tap on it leads.
     */
    public static class ContentData implements Parcelable, Serializable {
        private String text1;
        private String text2;

        @f4.b_2("imgurl")
        private String imgUrl;

        @f4.b_2("imgurlsmall")
        private String imgUrlSmall;

        /**
         * The link type's text (see LinkType) and its target, an id or a URL.
         */
        @f4.b_2("linktype")
        private String linkType;

        @f4.b_2("linkurl")
        private String linkUrl;

        public static final Parcelable.Creator<ContentData> CREATOR = new Parcelable.Creator<ContentData>() {
            @Override
            public ContentData createFromParcel(Parcel in) {
                return new ContentData(in);
            }

            @Override
            public ContentData[] newArray(int size) {
                return new ContentData[size];
            }
        };

        public ContentData() {
        }

        protected ContentData(Parcel in) {
            readContentFromParcel(in);
        }

        protected void readContentFromParcel(Parcel in) {
            text1 = in.readString();
            text2 = in.readString();
            imgUrl = in.readString();
            imgUrlSmall = in.readString();
            linkType = in.readString();
            linkUrl = in.readString();
        }

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrlSmall() {
            return imgUrlSmall;
        }

        /**
         * The text is matched trimmed and ignoring case, e.g. " Category " gives CATEGORY. Null,
         * blank or unknown text gives NONE, never null.
         */
        public LinkType getLinkType() {
            if (linkType == null || linkType.trim().isEmpty()) return LinkType.NONE;
            for (LinkType item : LinkType.values()) {
                if (linkType.trim().equalsIgnoreCase(item.text())) return item;
            }
            return LinkType.NONE;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Keep this order in step with the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text1);
            dest.writeString(text2);
            dest.writeString(imgUrl);
            dest.writeString(imgUrlSmall);
            dest.writeString(linkType);
            dest.writeString(linkUrl);
        }
    }
}
