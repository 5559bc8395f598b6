/*
 * A thin wrapper over one private SharedPreferences file named by the caller; every instance
 * created with the same name reads and writes the same data.
 */
package com.library.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file: typed get with a default, put, and clear.
 */
public class SPrefsUtil {

    private final SharedPreferences prefs;

    public SPrefsUtil(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        // The type must match what was stored: reading a key that was put as another type throws
        // ClassCastException.
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get straight
        // after the put already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void clear() {
        // Removes every key of this one file only; other named files are left untouched.
        prefs.edit().clear().apply();
    }
}
