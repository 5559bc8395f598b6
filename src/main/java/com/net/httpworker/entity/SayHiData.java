/*
 * Wraps the greeting list and travels as one JSON string through Parcels, which carries each
 * SayHiBean's fields along without them being Parcelable.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Anchors offered to a new user to greet, each with the greeting to send.
 */
public class SayHiData implements Parcelable {
    public static final Creator<SayHiData> CREATOR = Parcels.creator(SayHiData.class);

    /**
     * Null when the response has no list key, so check before showing.
     */
    private List<SayHiBean> list;

    public List<SayHiBean> getList() {
        return list;
    }

    public void setList(List<SayHiBean> list) {
        this.list = list;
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
