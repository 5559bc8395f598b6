/*
 * Persists the signed-in user's profile, session token and assorted display flags in the
 * "BasePrefs" preferences file through one lazily created shared instance. A user counts as logged
 * in while a non-empty token is stored. Per-user count keys and the anchor id lists embed the
 * current uid, so getUid() must hold the right id when those are written or read. logout() wipes
 * the file but carries the discover flag and the three anchor lists over to the next session.
 */
package com.library.common.user;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.library.common.App;
import com.library.common.utils.SPrefsUtil;

/**
 * 登录用户管理类
 */
public class UserManager {
    public static UserManager userManager;

    /**
     * Creates the instance on first call; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static UserManager instance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }

    /**
     * Every value of this class lives in this one file, which logout() clears as a whole.
     */
    public final SPrefsUtil sPrefsUtil = new SPrefsUtil(App.getContext(), "BasePrefs");

    /**
     * Reads the four kept values before clear(), since after it they would return their defaults;
     * the anchor lists tag entries with each past uid, so they stay apart per account.
     */
    public void logout() {
        boolean showDiscover = isShowDiscover();
        String msged = getMsgedAnchor();
        String called = getCalledAnchor();
        String video = getVideoedAnchor();
        sPrefsUtil.clear();
        saveShowDiscover(showDiscover);
        setCalledAnchor(called);
        setVideoedAnchor(video);
        setMsgedAnchor(msged);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return sPrefsUtil.getString("user_token", "");
    }

    public void saveToken(String token) {
        // An empty token makes isLogin() false, same as none saved.
        sPrefsUtil.putString("user_token", token);
    }

    public String getUid() {
        return sPrefsUtil.getString("user_id", "");
    }

    public void saveUid(String id) {
        sPrefsUtil.putString("user_id", id);
    }

    public void saveAvatar(String avatar) {
        sPrefsUtil.putString("user_photo", avatar);
    }

    public String getAvatar() {
        return sPrefsUtil.getString("user_photo", "");
    }

    public void saveName(String name) {
        sPrefsUtil.putString("user_name", name);
    }

    public String getName() {
        return sPrefsUtil.getString("user_name", "");
    }

    public void saveGender(int gender) {
        sPrefsUtil.putInt("user_gender", gender);
    }

    public int getGender() {
        // Returns 3 when no gender was saved, as role gives 1 and age gives -1 below; these
        // defaults come back after logout().
        return sPrefsUtil.getInt("user_gender", 3);
    }

    public void saveRole(int role) {
        sPrefsUtil.putInt("user_role", role);
    }

    public int getRole() {
        return sPrefsUtil.getInt("user_role", 1);
    }

    public String getIntroduction() {
        return sPrefsUtil.getString("user_introduction", "");
    }

    public void saveIntroduction(String introduction) {
        sPrefsUtil.putString("user_introduction", introduction);
    }

    public int getAge() {
        return sPrefsUtil.getInt("user_age", -1);
    }

    public void saveAge(int age) {
        sPrefsUtil.putInt("user_age", age);
    }

    public void saveCity(String city) {
        sPrefsUtil.putString("user_city", city);
    }

    public String getCity() {
        return sPrefsUtil.getString("user_city", "");
    }
    public void saveShareLink(String url) {
        sPrefsUtil.putString("user_share_link", url);
    }

    public String getShareLink() {
        return sPrefsUtil.getString("user_share_link", "");
    }

    public void saveCountryName(String country) {
        sPrefsUtil.putString("user_country_name", country);
    }

    public String getCountryName() {
        return sPrefsUtil.getString("user_country_name", "");
    }

    public void saveCountryCode(String code) {
        sPrefsUtil.putString("user_country_code", code);
    }

    public String getCountryCode() {
        return sPrefsUtil.getString("user_country_code", "");
    }

    public void saveDebugMode(boolean debugMode) {
        sPrefsUtil.putBoolean("debug_model", debugMode);
    }

    public boolean isDebugMode() {
        // Stored under the key "debug_model"; like most values it falls back to false after
        // logout().
        return sPrefsUtil.getBoolean("debug_model", false);
    }

    public boolean isShow60s() {
        return sPrefsUtil.getBoolean("user_is_reward_", false);
    }

    public void saveIsShow60s(boolean value) {
        sPrefsUtil.putBoolean("user_is_reward_", value);
    }

    public void saveShowNewRecommend(boolean value) {
        sPrefsUtil.putBoolean("new_user_recommend_", value);
    }

    public String getServiceUrl() {
        return sPrefsUtil.getString("service_url", "");
    }

    public void saveServiceUrl(String url) {
        sPrefsUtil.putString("service_url", url);
    }

    /**
     * The key joins prefix, uid and flag with no separator, so uid "42" and flag "call" give
     * "count_time_42call"; with nothing stored the default is 86,400,000 ms, one day.
     */
    public long getCountTime(String flag) {
        return sPrefsUtil.getLong("count_time_" + getUid() + flag, 1000L * 60 * 60 * 24);
    }

    public void saveCountTime(long time, String flag) {
        sPrefsUtil.putLong("count_time_" + getUid() + flag, time);
    }

    public void saveLoginType(int type) {
        sPrefsUtil.putInt("login_type", type);
    }

    public int getLoginType() {
        return sPrefsUtil.getInt("login_type", 0);
    }

    public void saveVip(boolean isVip) {
        sPrefsUtil.putBoolean("user_is_vip", isVip);
    }

    public void saveShowDiscover(boolean show) {
        sPrefsUtil.putBoolean("is_show_discover", show);
    }

    public boolean isShowDiscover() {
        // Unlike the other flags, this one survives logout().
        return sPrefsUtil.getBoolean("is_show_discover", false);
    }

    public void saveOpenAlbumTip(boolean open) {
        sPrefsUtil.putBoolean("open_album_tip", open);
    }

    public boolean isOpenAlbumTip() {
        return sPrefsUtil.getBoolean("open_album_tip", false);
    }

    public void savePopAdsShowTime(long time) {
        sPrefsUtil.putLong("pop_ad_show_time", time);
    }

    public long getPopAdsShowTime() {
        return sPrefsUtil.getLong("pop_ad_show_time", 0L);
    }

    /**
     * Appends anchorId + uid + "#", so anchor "7" for uid "42" adds "742#"; repeated calls add
     * duplicates, which the contains-based lookup tolerates.
     */
    public void addVideoedAnchor(String anchorId) {
        String tag = anchorId + instance().getUid() + "#";
        sPrefsUtil.putString("videoed_anchor_ids", getVideoedAnchor() + tag);
    }

    public void setVideoedAnchor(String ids) {
        sPrefsUtil.putString("videoed_anchor_ids", ids);
    }

    public String getVideoedAnchor() {
        return sPrefsUtil.getString("videoed_anchor_ids", "");
    }

    public void saveShowServicePrivacy(boolean isShow) {
        sPrefsUtil.putBoolean("show_service_privacy", isShow);
    }

    public boolean isShowServicePrivacy() {
        return sPrefsUtil.getBoolean("show_service_privacy", false);
    }

    /**
     * Same "#"-ended format as addVideoedAnchor(), under its own key.
     */
    public void addCalledAnchor(String anchorId) {
        String tag = anchorId + instance().getUid() + "#";
        sPrefsUtil.putString("called_anchor_ids", getCalledAnchor() + tag);
    }

    public void setCalledAnchor(String ids) {
        sPrefsUtil.putString("called_anchor_ids", ids);
    }

    public String getCalledAnchor() {
        return sPrefsUtil.getString("called_anchor_ids", "");
    }

    /**
     * Replaces the whole list; logout() uses this to restore the saved value.
     */
    public void setMsgedAnchor(String ids) {
        sPrefsUtil.putString("msged_anchor_ids", ids);
    }

    public String getMsgedAnchor() {
        return sPrefsUtil.getString("msged_anchor_ids", "");
    }

    /**
     * Uses 0 as "never seen": the first call stores 1 and returns false. Later calls compare
     * against that 1 ms mark, so now - 1 exceeds one day and they return true until
     * savePopAdsShowTime() stores a real time.
     */
    public boolean isShowPopAds() {
        long oldTime = getPopAdsShowTime();
        if (oldTime == 0) {
            savePopAdsShowTime(1);
            return false;
        }
        long nowTime = System.currentTimeMillis();
        return nowTime - oldTime > DateUtils.DAY_IN_MILLIS;
    }

    public boolean checkHasReportImgVideo(String anchorId) {
        String anchorIdLibrary = getVideoedAnchor();
        // Looks up the entry addVideoedAnchor() writes.
        if (holdsEntry(anchorIdLibrary, anchorId))
            return true;
        else
            return false;
    }

    public boolean checkHasReportCall(String anchorId) {
        String anchorIdLibrary = getCalledAnchor();
        // Looks up the entry addCalledAnchor() writes.
        if (holdsEntry(anchorIdLibrary, anchorId))
            return true;
        else
            return false;
    }

    /**
     * Whether the "#"-ended list holds the whole entry anchorId + current uid, so another anchor id
     * ending in the same digits does not match.
     */
    private boolean holdsEntry(String anchorIdLibrary, String anchorId) {
        // Prefixing "#" lets the first entry match too: list "1742#742#" becomes "#1742#742#", and
        // anchor "7" with uid "42" looks for "#742#", found only at the second entry.
        return ("#" + anchorIdLibrary).contains("#" + anchorId + instance().getUid() + "#");
    }

    public void saveUserDauData(String time) {
        // Stores the time string as given; no parsing happens here.
        sPrefsUtil.putString("report_dau_user", time);
    }

    public String getUserDauData() {
        return sPrefsUtil.getString("report_dau_user", "");
    }

    public void saveNewUserShow(Boolean isNewUser) {
        sPrefsUtil.putBoolean("new_user_show", isNewUser);
    }

    /**
     * Defaults to false until saveNewUserShow() stores a value.
     */
    public boolean getNewUserShow() {
        return sPrefsUtil.getBoolean("new_user_show", false);
    }
}
