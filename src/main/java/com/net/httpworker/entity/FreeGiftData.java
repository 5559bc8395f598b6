/*
 * Pairs a count of free gifts with the gift they are, both read from the response.
 */
package com.net.httpworker.entity;

/**
 * The user's free gifts: prop_num of the gift extra_info.
 */
public class FreeGiftData {
    private int prop_num;
    /**
     * Null when the response sends no gift details.
     */
    private GiftsBean extra_info;

    public int getProp_num() {
        return prop_num;
    }

    public void setProp_num(int prop_num) {
        this.prop_num = prop_num;
    }

    public GiftsBean getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(GiftsBean extra_info) {
        this.extra_info = extra_info;
    }
}
