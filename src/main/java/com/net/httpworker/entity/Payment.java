/*
 * Describes one payment method as plain fields and travels between screens as JSON through
 * Parcels.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment method. settle_style: 1 Google Play, 2 UPI, 3 PayTM, 4 web checkout. A product whose
 * price is below minimum_limit (a number in text) cannot be paid with it.
 */
public class Payment implements Parcelable {
    /**
     * CREATOR builds Payment objects from the JSON string.
     */
    public static final Creator<Payment> CREATOR = Parcels.creator(Payment.class);

    private int id;
    private String name;
    private String icon;
    /**
     * An int code read as-is from the response; 0 means the key was missing.
     */
    private int settle_style;
    /**
     * Text, so a limit check must parse it and the product price as numbers: compared as strings,
     * "4.99" sorts after "10" though 4.99 is smaller.
     */
    private String minimum_limit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSettle_style() {
        return settle_style;
    }

    public void setSettle_style(int settle_style) {
        this.settle_style = settle_style;
    }

    public String getMinimum_limit() {
        return minimum_limit;
    }

    public void setMinimum_limit(String minimum_limit) {
        this.minimum_limit = minimum_limit;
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
