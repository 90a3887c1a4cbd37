/*
 * Holds the search screen type for a homepage block. It travels in a Parcel as HomeItem's state
 * followed by one int: the enum's ordinal, or -1 for null.
 */
package nl.garlatro.app.model.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import nl.garlatro.app.model.gson.startup.Settings;

public class HomepageSearchBlock extends HomeItem implements Parcelable, Serializable {
    private Settings.ImageStyles.SearchScreenType searchType;

    public HomepageSearchBlock(HomeItemType homeItemType, Settings.ImageStyles.SearchScreenType searchType) {
        super(homeItemType);
        this.searchType = searchType;
    }

    public Settings.ImageStyles.SearchScreenType getSearchType() {
        return searchType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The value -1 marks a null type, and the constructor turns it back into null.
        dest.writeInt(this.searchType == null ? -1 : this.searchType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the search type after HomeItem's part, matching the write order in writeToParcel.
     */
    public HomepageSearchBlock(Parcel in) {
        super(in);
        int tmpSearchType = in.readInt();
        // Any value other than -1 must be a valid ordinal of SearchScreenType, or values() is
        // indexed out of range.
        this.searchType = tmpSearchType == -1 ? null : Settings.ImageStyles.SearchScreenType.values()[tmpSearchType];
    }

    public static final Parcelable.Creator<HomepageSearchBlock> CREATOR = new Parcelable.Creator<HomepageSearchBlock>() {
        @Override
        public HomepageSearchBlock createFromParcel(Parcel source) {
            return new HomepageSearchBlock(source);
        }

        @Override
        public HomepageSearchBlock[] newArray(int size) {
            return new HomepageSearchBlock[size];
        }
    };
}
