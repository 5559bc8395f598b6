/*
 * Holds one album entry as two strings and crosses screens as a Parcel by handing itself to
 * Parcels, which writes it as one JSON string and reads it back.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of an anchor's album strip: an image, and the video it opens when there is one.
 */
public class AlbumVideoBean implements Parcelable {
    /**
     * CREATOR must stay public, static and named so for Android to find it.
     */
    public static final Creator<AlbumVideoBean> CREATOR = Parcels.creator(AlbumVideoBean.class);

    private String img;
    private String video;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Parcels.write(dest, this);
    }
}
