package nl.garlatro.app.model.gson.startup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;

/**
 * The home page content blocks of the startup reply ("contentblocks"): one list per home section,
 * home1 to home7, shown in the style the home page settings give that section.
 *
 * It is parcelled in its serialized form, since it is only ever moved whole.
 */
public class ContentBlocks implements Parcelable, Serializable {

    private ArrayList<ContentBlock> home1 = new ArrayList<>();
    private ArrayList<ContentBlock> home2 = new ArrayList<>();
    private ArrayList<ContentBlock> home3 = new ArrayList<>();
    private ArrayList<ContentBlock> home4 = new ArrayList<>();
    private ArrayList<ContentBlock> home5 = new ArrayList<>();
    private ArrayList<ContentBlock> home6 = new ArrayList<>();
    private ArrayList<ContentBlock> home7 = new ArrayList<>();

    public static final Parcelable.Creator<ContentBlocks> CREATOR = new Parcelable.Creator<ContentBlocks>() {
        @Override
        public ContentBlocks createFromParcel(Parcel in) {
            return (ContentBlocks) in.readSerializable();
        }

        @Override
        public ContentBlocks[] newArray(int size) {
            return new ContentBlocks[size];
        }
    };

    /**
     * A section's blocks ready for the home list: each knows its section and style, and the
     * styles that show all blocks in one sliding row or carousel get them wrapped in one
     * ItemsContentBlock. A section without blocks or without a style gives an empty list.
     */
    public ArrayList<ContentBlock> getHome1Formatted() {
        return format(home1, ContentBlock.HomeNumber.HOME_1);
    }

    public ArrayList<ContentBlock> getHome2Formatted() {
        return format(home2, ContentBlock.HomeNumber.HOME_2);
    }

    public ArrayList<ContentBlock> getHome3Formatted() {
        return format(home3, ContentBlock.HomeNumber.HOME_3);
    }

    public ArrayList<ContentBlock> getHome4Formatted() {
        return format(home4, ContentBlock.HomeNumber.HOME_4);
    }

    public ArrayList<ContentBlock> getHome5Formatted() {
        return format(home5, ContentBlock.HomeNumber.HOME_5);
    }

    public ArrayList<ContentBlock> getHome6Formatted() {
        return format(home6, ContentBlock.HomeNumber.HOME_6);
    }

    public ArrayList<ContentBlock> getHome7Formatted() {
        return format(home7, ContentBlock.HomeNumber.HOME_7);
    }

    private static ArrayList<ContentBlock> format(ArrayList<ContentBlock> blocks, ContentBlock.HomeNumber homeNumber) {
        ArrayList<ContentBlock> formatted = new ArrayList<>();
        ContentBlockStyle style = styleOf(homeNumber);
        if (blocks == null || blocks.isEmpty() || style == null) {
            return formatted;
        }
        for (ContentBlock block : blocks) {
            block.setSection(homeNumber, style);
        }
        if (ItemsContentBlock.isGroupStyle(style)) {
            formatted.add(new ItemsContentBlock(homeNumber, style, blocks));
        } else {
            formatted.addAll(blocks);
        }
        return formatted;
    }

    private static ContentBlockStyle styleOf(ContentBlock.HomeNumber homeNumber) {
        ContentStyles homePage = config.AnalyticsTracker.getSettings().getHomePage();
        switch (homeNumber) {
            case HOME_2:
                return homePage.getHome2();
            case HOME_3:
                return homePage.getHome3();
            case HOME_4:
                return homePage.getHome4();
            case HOME_5:
                return homePage.getHome5();
            case HOME_6:
                return homePage.getHome6();
            case HOME_7:
                return homePage.getHome7();
            case HOME_1:
            default:
                return homePage.getHome1();
        }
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
     * One content block: a name, two texts, images or a video, and where a tap leads. Its home
     * section and style are set when the section is formatted for display.
     */
    public static class ContentBlock extends ContentItem.ContentData {
        private String name;

        @f4.b_2("videourl")
        private String videoUrl;

        private HomeNumber homeNumber;
        private ContentBlockStyle contentBlockStyle;

        public static final Parcelable.Creator<ContentBlock> CREATOR = new Parcelable.Creator<ContentBlock>() {
            /**
             * A block that held items is read back as an ItemsContentBlock, so the casts of the
             * home rows still hold after a restore.
             */
            @Override
            public ContentBlock createFromParcel(Parcel in) {
                ContentBlock block = in.readInt() == 1 ? new ItemsContentBlock() : new ContentBlock();
                block.readFromParcel(in);
                return block;
            }

            @Override
            public ContentBlock[] newArray(int size) {
                return new ContentBlock[size];
            }
        };

        public ContentBlock() {
        }

        protected void readFromParcel(Parcel in) {
            readContentFromParcel(in);
            name = in.readString();
            videoUrl = in.readString();
            int tmpHomeNumber = in.readInt();
            homeNumber = tmpHomeNumber == -1 ? null : HomeNumber.values()[tmpHomeNumber];
            int tmpStyle = in.readInt();
            contentBlockStyle = tmpStyle == -1 ? null : ContentBlockStyle.values()[tmpStyle];
        }

        void setSection(HomeNumber homeNumber, ContentBlockStyle contentBlockStyle) {
            this.homeNumber = homeNumber;
            this.contentBlockStyle = contentBlockStyle;
        }

        public String getName() {
            return name;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public HomeNumber getHomeNumber() {
            return homeNumber;
        }

        public ContentBlockStyle getContentBlockStyle() {
            return contentBlockStyle;
        }

        /**
         * Keep this order in step with readFromParcel. The first int says whether items follow.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this instanceof ItemsContentBlock ? 1 : 0);
            super.writeToParcel(dest, flags);
            dest.writeString(name);
            dest.writeString(videoUrl);
            dest.writeInt(homeNumber == null ? -1 : homeNumber.ordinal());
            dest.writeInt(contentBlockStyle == null ? -1 : contentBlockStyle.ordinal());
        }

        /**
         * The home page sections.
         */
        public enum HomeNumber {
            HOME_1, HOME_2, HOME_3, HOME_4, HOME_5, HOME_6, HOME_7
        }

        /**
         * Where a block or header leads. The text is how the config names the type, and also the
         * name analytics events give it. The ids are the type codes the menu uses
         * (MenuItem2.MenuType), where only content can link to a product (2).
         */
        public enum LinkType {
            NONE(0, "none"),
            CATEGORY(1, "category"),
            PRODUCT(2, "product"),
            PAGE(3, "page"),
            CUSTOM_URL(4, "custom url"),
            BRAND(5, "brand"),
            LOOKBOOK(6, "lookbook"),
            URL_BRANDS(7, "brands"),
            URL_HOME(8, "home"),
            URL_ACCOUNT(9, "account"),
            URL_WISHLIST(10, "wishlist"),
            URL_CART(11, "cart"),
            URL_SEARCH(12, "search"),
            URL_LOOKBOOKS(13, "lookbooks");

            private final int id;
            private final String text;

            LinkType(int id, String text) {
                this.id = id;
                this.text = text;
            }

            public int id() {
                return id;
            }

            public String text() {
                return text;
            }
        }
    }

    /**
     * All blocks of a section that shows them in one sliding row or carousel, as one block of the
     * section's list. It remembers the carousel page last shown.
     */
    public static class ItemsContentBlock extends ContentBlock {
        private ArrayList<ContentBlock> items = new ArrayList<>();
        private int selectedItemPosition;

        public ItemsContentBlock() {
        }

        public ItemsContentBlock(HomeNumber homeNumber, ContentBlockStyle style, ArrayList<ContentBlock> items) {
            setSection(homeNumber, style);
            this.items = new ArrayList<>(items);
        }

        /**
         * The styles whose rows show all of a section's blocks together: the sliding rows and the
         * carousels.
         */
        public static boolean isGroupStyle(ContentBlockStyle style) {
            switch (style) {
                case S_ROW_1:
                case S_ROW_2:
                case C_1_ROW_2:
                case C_1_ROW_7:
                case C_1_ROW_8:
                case C_1_ROW_9:
                case C_1_ROW_12:
                case C_1_ROW_19:
                case C_1_ROW_20:
                    return true;
                default:
                    return false;
            }
        }

        public ArrayList<ContentBlock> getItems() {
            return items;
        }

        public int getSelectedItemPosition() {
            return selectedItemPosition;
        }

        public void setSelectedItemPosition(int selectedItemPosition) {
            this.selectedItemPosition = selectedItemPosition;
        }

        @Override
        protected void readFromParcel(Parcel in) {
            super.readFromParcel(in);
            items = in.createTypedArrayList(ContentBlock.CREATOR);
            selectedItemPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeTypedList(items);
            dest.writeInt(selectedItemPosition);
        }
    }
}
