/*
 * Binds each greeting candidate to a cell showing its avatar, loaded through ImageLoader, and its
 * nickname.
 */
package com.cb.bunchathomeui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.cb.bunchathomeui.R
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.SayHiBean

/**
 * The anchors a new user is offered to greet: avatar and name.
 */
class NewUserAnchorAdapter(context: Context?) : BaseRVAdapter<SayHiBean>(context) {

    override fun getLayoutId(viewType: Int) = R.layout.item_new_user_anchor

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        // No click handling is overridden here, so taps follow the base adapter's behavior.
        val anchor = mList[position]
        ImageLoader.loadImg(mContext, anchor.avatar, holder.getView<ImageView>(R.id.iv_anchor_avatar), R.drawable.shape_home_avatar)
        holder.getView<TextView>(R.id.tv_anchor_name).text = anchor.nickname
    }
}
