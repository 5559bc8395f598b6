/*
 * Keeps device-level ids, the install referrer, the push token and a preferred language in a
 * preferences file separate from UserManager's "BasePrefs". One instance is built eagerly when the
 * class loads, and getters return "" when nothing is saved, except referrer and language.
 */
package com.library.common.user;

import com.library.common.App;
import com.library.common.utils.AppUtil;
import com.library.common.utils.SPrefsUtil;

public class DeviceUniquelyId {
    public static final DeviceUniquelyId instance = new DeviceUniquelyId();

    public static DeviceUniquelyId getInstance() {
        return instance;
    }

    /**
     * Built during class loading, so App.getContext() must already return a usable context when
     * this class is first touched.
     */
    public final SPrefsUtil sPrefsUtil = new SPrefsUtil(App.getContext(), "device_unique_id");

    public String getAdvertiserId() {
        return sPrefsUtil.getString("advertiser_id", "");
    }

    public String getSSDeviceId() {
        return sPrefsUtil.getString("ss_device_id", "");
    }

    public String getAppsFlyerDeviceId() {
        return sPrefsUtil.getString("apps_flyer_id", "");
    }

    public void saveAdvertiserId(String id) {
        sPrefsUtil.putString("advertiser_id", id);
    }

    public void saveAppsFlyerDeviceId(String id) {
        sPrefsUtil.putString("apps_flyer_id", id);
    }

    public String getReferrer() {
        // Reads "Organic" until saveReferrer() stores another value.
        return sPrefsUtil.getString("user_referrer", "Organic");
    }

    public void saveReferrer(String referrer) {
        sPrefsUtil.putString("user_referrer", referrer);
    }

    public void savePushToken(String token) {
        sPrefsUtil.putString("push_token", token);
    }

    public String getPushToken() {
        return sPrefsUtil.getString("push_token", "");
    }


    public void saveFavoriteLanguage(String language) {
        sPrefsUtil.putString("fav_language", language);
    }

    public String readFavoriteLanguage() {
        // The fallback is computed on each read, so an unsaved language follows the current system
        // language.
        return sPrefsUtil.getString("fav_language", AppUtil.getSysLanguage());
    }


}
