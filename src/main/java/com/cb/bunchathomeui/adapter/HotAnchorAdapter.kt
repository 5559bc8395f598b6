/*
 * Binds anchor cards from a list of AnchorBean and decides on each tap whether the base adapter's
 * listener handles it or the anchor page opens directly.
 */
package com.cb.bunchathomeui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.cb.bunchathomeui.R
import com.cb.router.RouteHelper
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AnchorBean

/**
 * Anchor cards: avatar, name, country and online state. A tap opens the anchor's page unless a
 * click listener is set.
 */
class HotAnchorAdapter(context: Context?) : BaseRVAdapter<AnchorBean>(context) {

    override fun getLayoutId(viewType: Int) = R.layout.item_hot_anchor

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val anchor = mList[position]
        ImageLoader.loadImg(mContext, anchor.avatar, holder.getView<ImageView>(R.id.iv_anchor_avatar), R.drawable.shape_home_avatar)
        holder.getView<TextView>(R.id.tv_anchor_name).text = anchor.nickname
        holder.getView<TextView>(R.id.tv_anchor_country).text = anchor.country
        // Online state codes: 3 shows the online shape, 2 the busy shape, and any other value the
        // offline shape.
        holder.getView<ImageView>(R.id.iv_anchor_online).setImageResource(
            when (anchor.online) {
                3 -> R.drawable.shape_home_online
                2 -> R.drawable.shape_home_busy
                else -> R.drawable.shape_home_offline
            }
        )
    }

    override fun onItemViewClick(position: Int, t: AnchorBean) {
        // With a listener set, the tap goes to the base handling. Otherwise the anchor page opens
        // by id, passing "anchor_list_page".
        if (mListener != null) {
            super.onItemViewClick(position, t)
        } else {
            RouteHelper.startAnchorHomeActivity(t.id, "anchor_list_page", false)
        }
    }
}
