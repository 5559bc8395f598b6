/*
 * Passes the recommend dialog request to the main service, fetched by route on first use; data may
 * be null and is handed on unchanged.
 */
package com.cb.router.provider

import android.app.Activity
import com.cb.router.RouteHelper
import com.cb.router.service.main.IMainService
import com.net.httpworker.entity.AnchorBean

object MainServiceProvider {
    private val service by lazy { RouteHelper.navigation("/main/service") as IMainService? }

    fun showRecommendDialog(activity: Activity, anchorAvatar: String, data: List<AnchorBean>?, from: String) {
        service?.showRecommendDialog(activity, anchorAvatar, data, from)
    }
}
