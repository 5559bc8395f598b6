/*
 * Router-registered IAccountService providing the rate dialog and three ways out of the session:
 * device taken over, token rejected and user logout. All three end in backToLogin. backToLogin
 * clears the local user through UserManager, and restartAt opens a page in a cleared task and
 * finishes every activity that ActivityLifecycleCallback tracks.
 */
package com.cb.bunchatmineui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bunchatmineui.dialog.RateAppDialog
import com.cb.router.RouteHelper
import com.cb.router.service.account.IAccountService
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.repository.MineRepo

/**
 * The account service the main screen and Settings reach through AccountServiceProvider.
 */
@Route(path = "/account/service")
class AccountServiceImpl : IAccountService {

    override fun init(context: Context?) {
    }

    override fun showRateScoreApp(activity: Activity) {
        RateAppDialog().showDialog(activity, null)
    }

    /** The account signed in on another device. */
    override fun deviceOffline(activity: Activity) {
        CommonToast.makeText().show(R.string.str_device_offline)
        backToLogin(activity)
    }

    override fun tokenError(activity: Activity) {
        CommonToast.makeText().show(R.string.str_token_error)
        backToLogin(activity)
    }

    override fun logout(activity: Activity) {
        // The request carries the token, so it is built before the local sign-out clears it.
        MineRepo.logout(object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>) {
            }

            override fun onFailure(e: Throwable) {
            }
        })
        backToLogin(activity)
    }

    companion object {
        /** Signs out on this device and leaves the login page as the only screen. */
        fun backToLogin(context: Context) {
            UserManager.instance().logout()
            restartAt(context, "/login/activity")
        }

        /** Opens the page at path and finishes every screen open now. */
        fun restartAt(context: Context, path: String) {
            RouteHelper.buildPostcard(path)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(context)
            // Finishing the tracked activities also closes screens the flags do not reach, such as
            // those in other tasks.
            ActivityLifecycleCallback.getInstance().activities.forEach { it.finish() }
        }
    }
}
