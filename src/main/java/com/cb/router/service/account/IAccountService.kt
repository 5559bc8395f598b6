/*
 * Account handling that other modules trigger through the router as an ARouter IProvider; every
 * action needs the current Activity.
 */
package com.cb.router.service.account

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface IAccountService : IProvider {
    fun showRateScoreApp(activity: Activity)
    fun deviceOffline(activity: Activity)
    fun tokenError(activity: Activity)
    fun logout(activity: Activity)
}
