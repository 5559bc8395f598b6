/*
 * Wraps the language options in a public list field, while each option is Parcelable through
 * Parcels so it can be passed alone between screens. selected is read from the response and can be
 * changed with setSelected, and since Parcels writes every field, a changed choice survives
 * parcelling.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The languages a user may pick as favourite (the languages of the anchors shown first), with the
 * user's picks marked selected.
 */
public class FavLanguage {
    /**
     * Null when the response has no list key.
     */
    public List<FavLanguageBean> list;

    public static class FavLanguageBean implements Parcelable {
        public static final Creator<FavLanguageBean> CREATOR = Parcels.creator(FavLanguageBean.class);

        private String code;
        private String name;
        private boolean selected;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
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
}
