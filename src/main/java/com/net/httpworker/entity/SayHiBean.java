/*
 * Holds one greeting suggestion as plain fields; it is not Parcelable on its own and crosses
 * screens inside SayHiData's JSON.
 */
package com.net.httpworker.entity;

/**
 * An anchor to greet (id, nickname, avatar) and the greeting text.
 */
public class SayHiBean {
    /**
     * int, unlike UserBean's String id.
     */
    private int id;
    private String nickname;
    private String avatar;
    /**
     * Null when the response sends no greeting for this anchor.
     */
    private String hi_text;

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

    public String getHi_text() {
        return hi_text;
    }

    public void setHi_text(String hi_text) {
        this.hi_text = hi_text;
    }
}
