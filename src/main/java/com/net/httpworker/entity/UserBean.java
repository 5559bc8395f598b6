/*
 * Holds the user as plain fields with int codes for login type, role, status and VIP state; it has
 * no logic, so every check on those codes lives in its callers. It is not Parcelable.
 */
package com.net.httpworker.entity;

/**
 * The signed-in user. login_type: 1 Google, 2 Facebook, 3 visitor, 7 registered account. role 4
 * is an anchor. vip_state: 1 lifetime, 2 until vip_expire_at, other values none. status 2 is a
 * cancelled account.
 */
public class UserBean {
    /**
     * A String, unlike the int ids of AnchorBean and SayHiBean, so compare with equals, not ==.
     */
    private String id;
    private String nickname;
    private String avatar;
    private String avatar_verify;
    private String birthday;
    /**
     * Kept as the text the server sent; any expiry check must parse it first.
     */
    private String vip_expire_at;
    /**
     * 0 when absent, as for role, status and vip_state below, so 0 never marks a lifetime VIP or
     * an anchor.
     */
    private int gender;
    private int login_type;
    private int role;
    private int status;
    private int vip_state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getAvatar_verify() {
        return avatar_verify;
    }

    public void setAvatar_verify(String avatar_verify) {
        this.avatar_verify = avatar_verify;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getVip_expire_at() {
        return vip_expire_at;
    }

    public void setVip_expire_at(String vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVip_state() {
        return vip_state;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }
}
