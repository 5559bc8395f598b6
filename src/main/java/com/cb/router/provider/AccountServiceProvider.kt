/*
 * Looks up the account service by route path on first use and forwards each call to it. A null
 * lookup is cached, so every later call then does nothing.
 */
package com.cb.router.provider

import android.app.Activity
import com.cb.router.RouteHelper
import com.cb.router.service.account.IAccountService

object AccountServiceProvider {
    private val service by lazy { RouteHelper.navigation("/account/service") as IAccountService? }

    fun showRateScoreApp(activity: Activity) {
        service?.showRateScoreApp(activity)
    }

    fun deviceOffline(activity: Activity) {
        service?.deviceOffline(activity)
    }

    fun tokenError(activity: Activity) {
        service?.tokenError(activity)
    }

    fun logout(activity: Activity) {
        service?.logout(activity)
    }
}
