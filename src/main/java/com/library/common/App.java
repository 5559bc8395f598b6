/*
 * Runs once when the process starts. It stores the Application as the static context and fills
 * BuildConstant's static fields from string, integer and bool resources and from the package info.
 * It then sets up ARouter, emoji, activity tracking, the Facebook SDK, analytics and languages.
 * Order matters: BuildConstant must load first because the debug switch and the analytics id and
 * URL are read from it, and route groups are added only after ARouter.init.
 */
package com.library.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.*;
import com.cb.report.Analytics;
import com.facebook.FacebookSdk;
import com.library.common.base.ActivityLifecycleCallback;
import com.library.common.language.MultiLanguages;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

/**
 * Sets up what every screen relies on: the context, BuildConstant from the settings resource, the
 * router with its route tables, the activity tracker and analytics.
 */
public class App extends Application {

    /**
     * Holds the Application, not an activity, so it lives as long as the process; it is null until
     * onCreate runs.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        loadBuildConstant();
        // ARouter's log and debug modes must be switched on before init to take effect.
        if (BuildConstant.LOG_DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        registerRoutes();
        EmojiManager.install(new GoogleEmojiProvider());
        // Registered during start-up, so ActivityLifecycleCallback sees every activity from the
        // first one.
        registerActivityLifecycleCallbacks(ActivityLifecycleCallback.getInstance());
        // The id and client token are set before sdkInitialize, which reads them.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(getString(R.string.facebook_client_token));
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        FacebookSdk.sdkInitialize(this);
        Analytics.INSTANCE.initSdk(this, BuildConstant.SS_APP_ID, BuildConstant.SS_SERVER_URL);
        Analytics.INSTANCE.openAFReferrer(this);
        MultiLanguages.init(this);
    }

    /**
     * Code that reads BuildConstant before onCreate sees whatever those static fields held before
     * this copy.
     */
    private void loadBuildConstant() {
        Resources res = getResources();
        BuildConstant.APP_URL = res.getString(R.string.APP_URL);
        BuildConstant.WEB_URL = res.getString(R.string.WEB_URL);
        BuildConstant.SS_SERVER_URL = res.getString(R.string.SS_SERVER_URL);
        BuildConstant.SS_APP_ID = res.getString(R.string.SS_APP_ID);
        BuildConstant.APP_ID = res.getInteger(R.integer.APP_ID);
        BuildConstant.APP_KEY = res.getString(R.string.APP_KEY);
        BuildConstant.FLAVOR = res.getString(R.string.FLAVOR);
        BuildConstant.AF_KEY = res.getString(R.string.AF_KEY);
        BuildConstant.BUILD_TYPE = res.getString(R.string.BUILD_TYPE);
        BuildConstant.LOG_DEBUG = res.getBoolean(R.bool.LOG_DEBUG);
        BuildConstant.APPLICATION_ID = getPackageName();
        // If the package is not found, VERSION_NAME and VERSION_CODE keep their earlier values and
        // start-up carries on.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            BuildConstant.VERSION_NAME = info.versionName;
            BuildConstant.VERSION_CODE = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The route tables the annotation processor would generate; ARouter can't scan for them here. */
    private void registerRoutes() {
        // Each group object fills in the route table for one group. A group left out here has no
        // table, so its paths cannot be looked up.
        ARouter router = ARouter.getInstance();
        router.addRouteGroup(new ARouter$$Group$$arouter());
        router.addRouteGroup(new ARouter$$Group$$account());
        router.addRouteGroup(new ARouter$$Group$$black());
        router.addRouteGroup(new ARouter$$Group$$calling());
        router.addRouteGroup(new ARouter$$Group$$gift());
        router.addRouteGroup(new ARouter$$Group$$home());
        router.addRouteGroup(new ARouter$$Group$$im());
        router.addRouteGroup(new ARouter$$Group$$langu());
        router.addRouteGroup(new ARouter$$Group$$login());
        router.addRouteGroup(new ARouter$$Group$$main());
        router.addRouteGroup(new ARouter$$Group$$mine());
        router.addRouteGroup(new ARouter$$Group$$program());
        router.addRouteGroup(new ARouter$$Group$$sign());
        router.addRouteGroup(new ARouter$$Group$$store());
        router.addRouteGroup(new ARouter$$Group$$ugc());
    }
}
