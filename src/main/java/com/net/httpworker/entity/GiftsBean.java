/*
 * Holds a gift as plain fields; the client-set ones, isSuper, sendType and scene, sit beside the
 * server's and are read and written the same way. It is not Parcelable, so passing it between
 * screens needs another holder.
 */
package com.net.httpworker.entity;

/**
 * A gift and its price in diamonds. isSuper, sendType and scene are set by the client when it
 * sends the gift: a gift of another app (app_id) is a super gift sent with sendType 1.
 */
public class GiftsBean {
    private int id;
    private String name;
    private String mid_pic;
    private int price;
    private int app_id;
    /**
     * Named isSuper, so the JSON key is isSuper while the accessors are isSuper() and setSuper().
     */
    private boolean isSuper;
    /**
     * Defaults to 0 until the sender sets it.
     */
    private int sendType;
    /**
     * Null until the sender sets it.
     */
    private String scene;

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

    public String getMid_pic() {
        return mid_pic;
    }

    public void setMid_pic(String mid_pic) {
        this.mid_pic = mid_pic;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public boolean isSuper() {
        return isSuper;
    }

    public void setSuper(boolean isSuper) {
        this.isSuper = isSuper;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
