/*
 * Describes one anchor as plain fields whose names are the JSON keys exactly as written,
 * underscores included, since Parcels and Gson match by field name. It carries no logic beyond
 * equality by id, which lets lists, sets and maps treat two fetches of the same anchor as one
 * item. It is not Parcelable itself; it crosses screens only inside the JSON of beans such as
 * AnchorData, which Parcels writes whole.
 */
package com.net.httpworker.entity;

import java.util.List;

/**
 * An anchor as the lists and the profile page show her. Two beans are equal when their ids are.
 */
public class AnchorBean {
    private int id;
    private String nickname;
    private String avatar;
    private String birthday;
    private String country;
    private String country_icon;
    private String introduction;
    private String offical_desc;
    private String height;
    private String weight;
    /**
     * Int fields left out of the JSON keep 0, so 0 here and in the ints below can mean the server
     * sent nothing.
     */
    private int levels;
    /** 1 offline, 2 busy, 3 online. */
    private int online;
    private int is_free;
    private int sub_item;
    private int intimate_value;
    private int max_show_intimate_value;
    /**
     * Null when the JSON has no albumVideo key, so check before iterating.
     */
    private List<AlbumVideoBean> albumVideo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public void setCountry_icon(String country_icon) {
        this.country_icon = country_icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOffical_desc() {
        return offical_desc;
    }

    public void setOffical_desc(String offical_desc) {
        this.offical_desc = offical_desc;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getLevels() {
        return levels;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getSub_item() {
        return sub_item;
    }

    public void setSub_item(int sub_item) {
        this.sub_item = sub_item;
    }

    public int getIntimate_value() {
        return intimate_value;
    }

    public void setIntimate_value(int intimate_value) {
        this.intimate_value = intimate_value;
    }

    public int getMax_show_intimate_value() {
        return max_show_intimate_value;
    }

    public void setMax_show_intimate_value(int max_show_intimate_value) {
        this.max_show_intimate_value = max_show_intimate_value;
    }

    public List<AlbumVideoBean> getAlbumVideo() {
        return albumVideo;
    }

    public void setAlbumVideo(List<AlbumVideoBean> albumVideo) {
        this.albumVideo = albumVideo;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only: an AnchorBean with id 7 and nickname A equals one with id 7 and
        // nickname B, and null or any other type gives false.
        return o instanceof AnchorBean && ((AnchorBean) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode in step with equals: equal ids give equal hashes, as HashMap
        // and HashSet require.
        return id;
    }
}
