package com.cb.router.provider

import android.app.Activity
import com.cb.router.RouteHelper
import com.cb.router.service.main.IMainService
import com.net.httpworker.entity.AnchorBean

object MainServiceProvider {
    private val service by lazy { RouteHelper.navigation("/main/service") as IMainService? }

    fun showRecommondDia(activity: Activity, anchorAvatar: String, data: List<AnchorBean>?, from: String) {
        service?.showRecommondDia(activity, anchorAvatar, data, from)
    }
}
