/*
 * Registers under "/main/service" for ARouter so other modules can open RecommendDialog; the
 * avatar, the anchors and the origin go into its bundle.
 */
package com.cb.home

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bunchathomeui.dialog.RecommendDialog
import com.cb.router.service.main.IMainService
import com.google.gson.Gson
import com.net.httpworker.entity.AnchorBean

/**
 * The main module's service: the dialog recommending other anchors.
 */
@Route(path = "/main/service")
class MainServiceImpl : IMainService {
    override fun init(context: Context?) {
    }

    override fun showRecommendDialog(activity: Activity, anchorAvatar: String, data: List<AnchorBean>?, from: String) {
        RecommendDialog().showDialog(activity, Bundle().apply {
            putString(RecommendDialog.AVATAR, anchorAvatar)
            // The anchors travel as a Gson JSON string; a null list is sent as "[]".
            putString(RecommendDialog.ANCHORS, Gson().toJson(data.orEmpty()))
            putString(RecommendDialog.FROM, from)
        })
    }
}
