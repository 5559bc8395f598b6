/*
 * Binds each album entry of the anchor's profile strip to an image cell with a video marker.
 */
package com.cb.bunchathomeui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.cb.bunchathomeui.R
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AlbumVideoBean

/**
 * The anchor's album strip: each image, marked when it opens a video.
 */
class AnchorImgAdapter(context: Context) : BaseRVAdapter<AlbumVideoBean>(context) {

    override fun getLayoutId(viewType: Int) = R.layout.item_anchor_img

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val bean = mList[position]
        ImageLoader.loadImg(mContext, bean.img, holder.getView<ImageView>(R.id.iv_anchor_img), R.drawable.shape_placeholder)
        // The marker shows only for entries whose video is neither null nor empty. Both states are
        // set on every bind, so a reused cell never keeps a stale marker.
        holder.getView<View>(R.id.iv_anchor_img_video).visibility =
            if (bean.video.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
