/*
 * Holds a login or profile response as plain fields, with the user and level nested as their own
 * objects. It is not Parcelable, and its nested beans may be null when the response leaves them
 * out.
 */
package com.net.httpworker.entity;

/**
 * What login and the profile call return: the session token, the user, the balances and level.
 * register is true when the login created the account.
 */
public class UserData {
    private String token;
    private UserBean user;
    private boolean register;
    /**
     * Whole diamonds, 0 when absent, like card_num.
     */
    private int diamonds;
    private int card_num;
    /**
     * Named is_card_flag, so the boolean getter reads isIs_card_flag.
     */
    private boolean is_card_flag;
    private UserLevelsInfo user_levels_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public int getCard_num() {
        return card_num;
    }

    public void setCard_num(int card_num) {
        this.card_num = card_num;
    }

    public boolean isIs_card_flag() {
        return is_card_flag;
    }

    public void setIs_card_flag(boolean is_card_flag) {
        this.is_card_flag = is_card_flag;
    }

    public UserLevelsInfo getUser_levels_info() {
        return user_levels_info;
    }

    public void setUser_levels_info(UserLevelsInfo user_levels_info) {
        this.user_levels_info = user_levels_info;
    }

    /**
     * Nested as user_levels_info in the JSON, so the level is
     * getUser_levels_info().getUser_levels(), and the outer call returns null when the key is
     * missing.
     */
    public static class UserLevelsInfo {
        private int user_levels;

        public int getUser_levels() {
            return user_levels;
        }

        public void setUser_levels(int user_levels) {
            this.user_levels = user_levels;
        }
    }
}
