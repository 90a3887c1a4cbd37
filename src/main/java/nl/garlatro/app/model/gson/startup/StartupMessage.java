/*
 * A message shown at startup, holding an id, a title, text content, an optional image url and a
 * visibility flag. The class declares no setters and no constructor that takes field values, so
 * apart from the Parcel constructor the fields are set only through direct field access. Both the
 * message and its nested image can go through a Parcel or Java serialization.
 */
package nl.garlatro.app.model.gson.startup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StartupMessage implements Parcelable, Serializable {

    private long id;
    private String title;
    private String content;
    private MessageImage image;
    private boolean visibility;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public MessageImage getImage() {
        return image;
    }

    public boolean isVisibility() {
        return visibility;
    }

    /**
     * Wraps the image url in its own object. The message stores it as a nested Parcelable, so a
     * message without an image travels as null.
     */
    public static class MessageImage implements Parcelable, Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        // PARCELABLE
        public static final Creator<MessageImage> CREATOR = new Creator<MessageImage>() {
            public MessageImage createFromParcel(Parcel in) {
                return new MessageImage(in);
            }

            public MessageImage[] newArray(int size) {
                return new MessageImage[size];
            }
        };

        public MessageImage(Parcel in) {
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }
    }

    // PARCELABLE
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StartupMessage> CREATOR = new Creator<StartupMessage>() {
        public StartupMessage createFromParcel(Parcel in) {
            return new StartupMessage(in);
        }

        public StartupMessage[] newArray(int size) {
            return new StartupMessage[size];
        }
    };

    public StartupMessage(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        // Visibility is read before the image because writeToParcel writes it before the image,
        // which differs from the field declaration order. Changing the order on only one side
        // would misread the stream.
        visibility = in.readByte() == 0 ? false : true;
        image = in.readParcelable(MessageImage.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeByte((byte) (visibility ? 1 : 0));
        dest.writeParcelable(image, flags);
    }
}
