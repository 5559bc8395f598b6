/*
 * Stores the chosen locale in a private prefs file as a separate language and country, and pushes
 * it into Locale.getDefault and into a context's Resources. init applies it to the application and
 * hooks onActivityCreated so that every later activity is updated as well. setAppLanguage stores a
 * new choice and updates only the given context and the application; other activities that are
 * already open are not touched.
 */
package com.library.common.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.ConfigurationCompat;

import com.library.common.utils.SPrefsUtil;

import java.util.Locale;

/**
 * The app's own language. It is stored in prefs (unset means the system language) and applied to
 * the application's and each new activity's configuration.
 */
public class MultiLanguages {

    private static final String KEY_LANGUAGE = "app_language";
    private static final String KEY_COUNTRY = "app_country";

    /**
     * Set only by init; every read and write of the stored language goes through it.
     */
    private static SPrefsUtil prefs;

    /** Called once from App.onCreate: applies the stored language now and to every activity created. */
    public static void init(Application application) {
        prefs = new SPrefsUtil(application, "multi_languages");
        // The application's own resources are updated first, for code that reads strings through
        // the application context.
        apply(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                apply(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public static Locale getSystemLanguage() {
        // Resources.getSystem holds the device configuration, which apply never changes, so this
        // still reports the device's choice after an app language has been set.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }

    /** The stored language, or the system language when none was chosen (or before init). */
    public static Locale getAppLanguage() {
        String language = prefs == null ? null : prefs.getString(KEY_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            return getSystemLanguage();
        }
        // The country may be empty: a stored "en" and "" give the Locale en with no region.
        return new Locale(language, prefs.getString(KEY_COUNTRY, ""));
    }

    /** The app language's code as requests send it, e.g. "en". */
    public static String getAppLanguageCode() {
        return getAppLanguage().getLanguage();
    }

    /**
     * Stores and applies the locale to the context and the application. Returns false when it is
     * already the app language, so nothing changed.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        // Locale.equals needs every part to match, so choosing en_US while en is stored counts as
        // a change. When nothing is stored, choosing the system language returns false and stores
        // nothing, so the app keeps following the system.
        if (locale.equals(getAppLanguage())) {
            return false;
        }
        // Only the language and country are stored; any script or variant of the locale is lost.
        prefs.putString(KEY_LANGUAGE, locale.getLanguage());
        prefs.putString(KEY_COUNTRY, locale.getCountry());
        apply(context);
        apply(context.getApplicationContext());
        return true;
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context) {
        Locale locale = getAppLanguage();
        // Locale.setDefault also changes default formatting and UIUtils.isRtl, both of which read
        // the default locale.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // The returned Configuration is changed in place and then written back through the
        // deprecated updateConfiguration, which is why the warning is suppressed.
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
