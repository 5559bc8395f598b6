/*
 * init must run before the other calls, since FirebaseCrashlytics.getInstance needs the default
 * FirebaseApp.
 */
package com.cb.report

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Crash reporting through Firebase Crashlytics.
 */
object Crashlytics {

    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
    }

    fun setFirebaseCrashlyticsEnable() {
        // Turns collection on, and the choice persists across app launches.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    fun setUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }
}
