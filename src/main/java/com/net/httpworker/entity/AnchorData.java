/*
 * Bundles what the profile request returns into one object that Parcels turns into a single JSON
 * string, so the nested AnchorBean, ProfileBean, album and label lists cross a Parcel without
 * being Parcelable themselves. Subclasses in AnchorRepo add response fields on top of it.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An anchor's profile: the anchor, her fan count, call config, album, labels and whether the
 * user likes her (checkLike 1).
 */
public class AnchorData implements Parcelable {
    public static final Creator<AnchorData> CREATOR = Parcels.creator(AnchorData.class);

    private AnchorBean anchor;
    private ProfileBean profile;
    /**
     * A null config is left out of the JSON, and on reading this initializer runs again, so after
     * a round trip through Parcels config is a default Config rather than null.
     */
    private Config config = new Config();
    private List<AlbumBean> albums;
    private List<LabelParent> labels;
    private int checkLike;

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public List<AlbumBean> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumBean> albums) {
        this.albums = albums;
    }

    public List<LabelParent> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelParent> labels) {
        this.labels = labels;
    }

    public int getCheckLike() {
        return checkLike;
    }

    public void setCheckLike(int checkLike) {
        this.checkLike = checkLike;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Parcels.write(dest, this);
    }

    public static class Config {
        /**
         * The JSON key is isVoice, the field name, not the voice of the setter.
         */
        private boolean isVoice;

        public boolean isVoice() {
            return isVoice;
        }

        public void setVoice(boolean voice) {
            isVoice = voice;
        }
    }
}
