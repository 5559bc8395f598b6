/*
 * Router-provided contract for the main module's recommendation dialog. It takes the anchor's
 * avatar, an optional list of anchors and the caller's source.
 */
package com.cb.router.service.main

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.AnchorBean

interface IMainService : IProvider {
    fun showRecommendDialog(activity: Activity, anchorAvatar: String, data: List<AnchorBean>?, from: String)
}
