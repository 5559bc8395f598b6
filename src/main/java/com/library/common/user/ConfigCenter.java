/*
 * An eager singleton over the "config_center" prefs file. The file is opened when the class loads,
 * so App.getContext must already be ready before the first use.
 */
package com.library.common.user;

import androidx.annotation.Nullable;

import com.library.common.App;
import com.library.common.utils.SPrefsUtil;

/**
 * Settings the server hands out, kept in prefs: the official account's id.
 */
public class ConfigCenter {

    private static final ConfigCenter instance = new ConfigCenter();

    public static ConfigCenter get() {
        return instance;
    }

    private final SPrefsUtil sPrefsUtil = new SPrefsUtil(App.getContext(), "config_center");

    /** The official account's user id, or null while the server has not sent one. */
    @Nullable
    public String getOfficialAccount() {
        // Stored under "office_account"; the getter and the saver must keep using this same key.
        return sPrefsUtil.getString("office_account", null);
    }

    public void saveOfficialAccount(String account) {
        // Saving null removes the key, so the getter returns null again afterwards.
        sPrefsUtil.putString("office_account", account);
    }
}
