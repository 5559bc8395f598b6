/*
 * A Parcelable holder whose writing and whose CREATOR both go through Parcels, so the two sides of
 * parceling stay matched for this class.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A banner: its wide picture and the page it links to.
 */
public class AdsBean implements Parcelable {
    public static final Creator<AdsBean> CREATOR = Parcels.creator(AdsBean.class);

    private int id;
    private String wide_pic;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWide_pic() {
        return wide_pic;
    }

    public void setWide_pic(String wide_pic) {
        this.wide_pic = wide_pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, so no
        // CONTENTS_FILE_DESCRIPTOR flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Parcels.write(dest, this);
    }
}
