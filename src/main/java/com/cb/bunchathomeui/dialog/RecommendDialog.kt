/*
 * Shows one anchor's avatar above a three-column grid of other anchors, all taken from the
 * dialog's arguments. parseBundle fills avatar, from and anchors, and initView reads them, so the
 * arguments must be parsed before the view is built. A tap on a grid item routes to that anchor's
 * home page, tagged with from, and then dismisses the dialog.
 */
package com.cb.bunchathomeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.bunchathomeui.R
import com.cb.bunchathomeui.adapter.HotAnchorAdapter
import com.cb.router.RouteHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.common.base.BaseCenterDialog
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.AnchorBean

/**
 * Recommends other anchors in place of one (her avatar on top); a tap opens that anchor's page.
 */
class RecommendDialog : BaseCenterDialog() {
    private var avatar: String? = null
    private var from: String = ""
    private var anchors: List<AnchorBean> = emptyList()

    override fun parseBundle(bundle: Bundle?) {
        avatar = bundle?.getString(AVATAR)
        // A missing "from" becomes an empty tag, so the route call always gets a non-null value.
        from = bundle?.getString(FROM).orEmpty()
        // With no anchors argument the JSON "[]" is parsed, which gives an empty grid. The
        // TypeToken subclass carries the List<AnchorBean> element type that erasure would
        // otherwise drop.
        anchors = Gson().fromJson(bundle?.getString(ANCHORS) ?: "[]", object : TypeToken<List<AnchorBean>>() {}.type)
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_recommend, container, false)

    override fun initView(view: View) {
        ImageLoader.loadImg(context, avatar, view.findViewById<ImageView>(R.id.iv_anchor_avatar), R.drawable.shape_home_avatar)
        val adapter = HotAnchorAdapter(context)
        adapter.setOnItemClickListener { _, anchor ->
            RouteHelper.startAnchorHomeActivity(anchor.id, from, false)
            dismissDialog()
        }
        view.findViewById<RecyclerView>(R.id.rv_recommend)?.apply {
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = adapter
        }
        adapter.addAll(anchors)
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }

    companion object {
        const val AVATAR = "avatar"
        const val ANCHORS = "anchors"
        const val FROM = "from"
    }
}
