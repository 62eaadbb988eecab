/*
 * Carries one picture's id, title, url and type between screens as a Parcelable: writeToParcel
 * writes the four strings and the Parcel constructor reads them back in the same order.
 */
package com.dravevel.android.shixlake.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片库中的一张图片；可放进Intent在界面之间传递。
 */
public class Picture implements Parcelable {
    private String id;
    private String title;
    private String url;
    private String type;

    public Picture() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, since a Parcel stores values without
     * names.
     */
    protected Picture(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
        type = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Pictures, including arrays
     * through newArray.
     */
    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(type);
    }

    /**
     * id has a setter but no getter; it is still written to and read from the parcel.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Picture{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
