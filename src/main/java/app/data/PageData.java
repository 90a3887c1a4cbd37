package app.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.model.SerializedCreator;
import helper.HtmlUtils;

/**
 * A content page of the shop: its title and HTML content.
 */
public class PageData implements Parcelable, Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    /** The content as a whole HTML page in the app's style. */
    public String getContentFormatted(Context context) {
        return HtmlUtils.wrap(context, content == null ? "" : content.trim(), true);
    }

    public static final Creator<PageData> CREATOR = new SerializedCreator<>(PageData.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
