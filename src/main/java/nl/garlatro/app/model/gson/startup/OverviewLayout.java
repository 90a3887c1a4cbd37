package nl.garlatro.app.model.gson.startup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The product overview section ("overviewpage"): the row layouts the user can switch between,
 * the sort options and sort/filter bar, the search bar, the loader and what each product card
 * shows. The Gson object is Settings.OverviewPage; Settings.OverviewLayout, settings.RecyclerLayout
 * and config.SortingConfig are other names for it.
 */
public class OverviewLayout implements Serializable, ImageStyles {

    /**
     * The row layouts offered in the view switch; the first is the default.
     */
    @f4.b_2("availableviews")
    private OverviewRowType[] availableViews = {OverviewRowType.OVERVIEW_2_ROW_1};

    @f4.b_2("sortoptions")
    private ArrayList<SortOption> sortOptions = new ArrayList<>();

    @f4.b_2("sortfilter")
    private SortFilterType sortFilter;

    @f4.b_2("searchtype")
    private SearchScreenType searchType;

    @f4.b_2("loaderstyle")
    private LoaderStyle loaderStyle;

    @f4.b_2("imageratio")
    private String imageRatio;

    @f4.b_2("imageresizing")
    private ImageResizingType imageResizing;

    /**
     * The row layout of special lists, such as a content block's product list.
     */
    @f4.b_2("specialview")
    private OverviewRowType specialView;

    @f4.b_2("viewselection")
    private ViewSelection viewSelection;

    @f4.b_2("addtowishlist")
    private boolean addToWishlist;

    @f4.b_2("blurimageswhennotinstock")
    private boolean blurImagesWhenNotInStock;

    @f4.b_2("showbrandname")
    private boolean showBrandName;

    @f4.b_2("showcontent")
    private boolean showContent;

    @f4.b_2("shownumberofitems")
    private boolean showNumberOfItems;

    @f4.b_2("showreviews")
    private boolean showReviews;

    @f4.b_2("showsalelabel")
    private boolean showSaleLabel;

    @f4.b_2("showstock")
    private boolean showStock;

    public OverviewRowType[] getAvailableViews() {
        return availableViews;
    }

    public ArrayList<SortOption> getSortOptions() {
        return sortOptions;
    }

    public SortFilterType getSortFilter() {
        return sortFilter;
    }

    public SearchScreenType getSearchType() {
        return searchType;
    }

    public LoaderStyle getLoaderStyle() {
        return loaderStyle;
    }

    public String getImageRatioFormatted() {
        return Settings.formatRatio(imageRatio);
    }

    public ImageResizingType getImageResizing() {
        return imageResizing;
    }

    public OverviewRowType getSpecialView() {
        return specialView;
    }

    public ViewSelection getViewSelection() {
        return viewSelection;
    }

    public boolean isAddToWishlist() {
        return addToWishlist;
    }

    public boolean isBlurImagesWhenNotInStock() {
        return blurImagesWhenNotInStock;
    }

    public boolean isShowBrandName() {
        return showBrandName;
    }

    public boolean isShowContent() {
        return showContent;
    }

    public boolean isShowNumberOfItems() {
        return showNumberOfItems;
    }

    public boolean isShowReviews() {
        return showReviews;
    }

    public boolean isShowSaleLabel() {
        return showSaleLabel;
    }

    public boolean isShowStock() {
        return showStock;
    }

    /**
     * The product row layouts. OVERVIEW_n_ROW shows n products per row, IMAGELEFT one product with
     * its image at the start, S_ROW a mix of wide and paired products, and LOCAL_OVERVIEW_LOOKBOOK
     * (never in the config) a lookbook. The span count is the number of grid columns; the view type
     * is the product row's view type, 0 being kept for the loading row.
     */
    public enum OverviewRowType {
        OVERVIEW_1_ROW_1(1), OVERVIEW_1_ROW_2(1),
        OVERVIEW_2_ROW_1(2), OVERVIEW_2_ROW_2(2), OVERVIEW_2_ROW_3(2), OVERVIEW_2_ROW_4(2),
        OVERVIEW_2_ROW_5(2), OVERVIEW_2_ROW_6(2), OVERVIEW_2_ROW_7(2),
        OVERVIEW_2_ROW_8_DUPLICATE_OF_OVERVIEW_2_ROW_4(2), OVERVIEW_2_ROW_9_DUPLICATE_OF_OVERVIEW_2_ROW_7(2),
        OVERVIEW_2_ROW_10(2), OVERVIEW_2_ROW_11(2), OVERVIEW_2_ROW_12(2), OVERVIEW_2_ROW_13(2),
        OVERVIEW_2_ROW_D1(2),
        OVERVIEW_3_ROW_1(3), OVERVIEW_3_ROW_2(3),
        OVERVIEW_IMAGELEFT_1(1), OVERVIEW_IMAGELEFT_2(1), OVERVIEW_IMAGELEFT_3(1), OVERVIEW_IMAGELEFT_4(1),
        OVERVIEW_IMAGELEFT_5(1),
        OVERVIEW_S_ROW_1(2),
        LOCAL_OVERVIEW_LOOKBOOK(1);

        private final int spanCount;

        OverviewRowType(int spanCount) {
            this.spanCount = spanCount;
        }

        public int viewType() {
            return ordinal() + 1;
        }

        public int spanCount() {
            return spanCount;
        }
    }

    /**
     * The layouts of the sort and filter bar. SORTFILTER_1 shows none.
     */
    public enum SortFilterType {
        SORTFILTER_1, SORTFILTER_2, SORTFILTER_3, SORTFILTER_4, SORTFILTER_5, SORTFILTER_6, SORTFILTER_7,
        SORTFILTER_8, SORTFILTER_9
    }

    /**
     * Where the view switch sits in the bar: start, centre or end.
     */
    public enum ViewSelection {
        VIEW_1, VIEW_2, VIEW_3
    }

    /**
     * One sort order the shop offers: the value sent with product requests, the name the sort
     * screen shows, and whether it is the default. The sort screen keeps its options in a Bundle,
     * so it is Parcelable.
     */
    public static class SortOption implements Parcelable, Serializable {
        private String value;

        private String name;

        @f4.b_2("default")
        private boolean isDefault;

        public static final Parcelable.Creator<SortOption> CREATOR = new Parcelable.Creator<SortOption>() {
            @Override
            public SortOption createFromParcel(Parcel in) {
                return new SortOption(in);
            }

            @Override
            public SortOption[] newArray(int size) {
                return new SortOption[size];
            }
        };

        public SortOption() {
        }

        protected SortOption(Parcel in) {
            value = in.readString();
            name = in.readString();
            isDefault = in.readInt() == 1;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public boolean isDefault() {
            return isDefault;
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
            dest.writeString(value);
            dest.writeString(name);
            dest.writeInt(isDefault ? 1 : 0);
        }
    }
}
