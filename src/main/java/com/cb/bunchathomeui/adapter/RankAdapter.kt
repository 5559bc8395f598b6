/*
 * Fills each item_rank row from the base adapter's list and sends taps to the router. The place
 * number comes from the row's position, not from the item, so the list must already be in rank
 * order. anchor is nullable, so a row without one gets a null avatar URL and a null name.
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
import com.net.httpworker.repository.HomeRepo

/**
 * Rank rows: place, avatar, name and score. A tap opens the anchor's page.
 */
class RankAdapter(context: Context?) : BaseRVAdapter<HomeRepo.RankItem>(context) {

    override fun getLayoutId(viewType: Int) = R.layout.item_rank

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val item = mList[position]
        // Position is zero-based, so the first item shows "1" and the tenth shows "10".
        holder.getView<TextView>(R.id.tv_rank_no).text = (position + 1).toString()
        ImageLoader.loadImg(mContext, item.anchor?.avatar, holder.getView<ImageView>(R.id.iv_anchor_avatar), R.drawable.shape_home_avatar)
        holder.getView<TextView>(R.id.tv_anchor_name).text = item.anchor?.nickname
        holder.getView<TextView>(R.id.tv_rank_score).text = item.score.toString()
    }

    override fun onItemViewClick(position: Int, t: HomeRepo.RankItem) {
        // With a null anchor the let block is skipped and the tap does nothing.
        t.anchor?.let { RouteHelper.startAnchorHomeActivity(it.id, "rank_page", false) }
    }
}
