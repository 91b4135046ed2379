// Stand-in for PSPDFKit's MediaUri (PSPDFKit is not served by any registry): a media link of a PDF and its kind.
package com.pspdfkit.media;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaUri implements Parcelable {
    public enum UriType {
        MEDIA, VIDEO_YOUTUBE, GALLERY, WEB, OTHER
    }

    /** The kind of link. */
    public final UriType write;
    /** The link. */
    public final String read;

    public MediaUri(UriType type, String uri) {
        this.write = type;
        this.read = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(write.ordinal());
        dest.writeString(read);
    }

    public static final Creator<MediaUri> CREATOR = new Creator<MediaUri>() {
        @Override
        public MediaUri createFromParcel(Parcel in) {
            return new MediaUri(UriType.values()[in.readInt()], in.readString());
        }

        @Override
        public MediaUri[] newArray(int size) {
            return new MediaUri[size];
        }
    };
}
