/*
 * Static readers of device, network and build facts, each returning a plain String. Several return
 * "" instead of null when the platform has no value. Nearly all of them go through App.getContext,
 * so App must be set up before the first call.
 */
package com.library.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.os.ConfigurationCompat;

import com.library.common.App;
import com.library.common.BuildConstant;
import com.library.common.R;

/**
 * Device and app facts sent with each request and each analytics event.
 */
public class AppUtil {

    /** Settings.Secure.ANDROID_ID, or "" when the device has none. */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getOSVersion() {
        // RELEASE is the version text the user sees, for example "13", not the API level.
        return Build.VERSION.RELEASE;
    }

    public static String getOSBrand() {
        return Build.BRAND;
    }

    public static String getOSModel() {
        return Build.MODEL;
    }

    /** "wifi", "mobile", "other" or "none" for the active connection. */
    public static String getNetwork() {
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Only the active network is classified, so types such as a VPN or an ethernet link report
        // "other".
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return "other";
        }
    }

    /** The mobile country code: the first three digits of the network operator, or "". */
    public static String getMCC() {
        String operator = telephony().getNetworkOperator();
        // The operator code is MCC followed by MNC, five or six digits in all, so 310260 gives
        // "310". A shorter or empty value, for example with no SIM, gives "".
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getCarrier() {
        String name = telephony().getNetworkOperatorName();
        return name == null ? "" : name;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getAppVersion() {
        // Taken from the build constants rather than the installed package, so no PackageManager
        // call is needed.
        return BuildConstant.VERSION_NAME;
    }

    public static String getPackageName() {
        return App.getContext().getPackageName();
    }

    /** The channel this build is published on, from the app_channel string resource. */
    public static String getChannelByXML(Context context) {
        return context.getString(R.string.app_channel);
    }

    @Nullable
    public static Drawable getAppIcon(Context context) {
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    /** The language code of the device's own setting, unaffected by the app's language. */
    public static String getSysLanguage() {
        // Reads the same configuration as MultiLanguages.getSystemLanguage, so the two always
        // agree on the language.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
    }
}
