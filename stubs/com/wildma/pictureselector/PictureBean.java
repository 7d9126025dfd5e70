// Stand-in for PictureBean (com.wildma.pictureselector): a picked picture handed back as a Parcelable.
package com.wildma.pictureselector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only the path, and the parcel holds just that one string.
 */
public class PictureBean implements Parcelable {
    private final String path;

    public PictureBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        public PictureBean createFromParcel(Parcel in) { return new PictureBean(in.readString()); }
        public PictureBean[] newArray(int size) { return new PictureBean[size]; }
    };
}
