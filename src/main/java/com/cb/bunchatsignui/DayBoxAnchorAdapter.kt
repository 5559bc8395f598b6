/*
 * Shows anchor avatars in a list and marks the row at selectedIndex by making its background image
 * visible; a click moves the mark and logs the choice, and getSelectAnchor returns the marked
 * anchor and logs it again.
 */
package com.cb.bunchatsignui

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.cb.report.Analytics
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorBean

class DayBoxAnchorAdapter(context: Context) : BaseRVAdapter<AnchorBean>(context) {
    /**
     * Starts at 1, so the second row is marked before any click; with a one-item list no row is
     * marked until it is clicked.
     */
    private var selectedIndex = 1


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_daybox_anchor
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val avatarImg = holder?.getView(R.id.avatar_img) as RoundedImageView?
        val backgroundImg = holder?.getView(R.id.background_img) as ImageView?
        mList[position].run {
            if (selectedIndex == position) {
                if (backgroundImg != null) {
                    backgroundImg.visibility = View.VISIBLE
                }
            } else {
                if (backgroundImg != null) {
                    // INVISIBLE rather than GONE keeps the space the image takes in the layout.
                    backgroundImg.visibility = View.INVISIBLE
                }
            }

            ImageLoader.loadImg(mContext, avatar, avatarImg)
        }
    }

    override fun onItemViewClick(position: Int, t: AnchorBean?) {
        super.onItemViewClick(position, t)
        selectedIndex = position
        // Rebinds every row, not just the clicked one, so the previously marked row also hides its
        // background.
        notifyItemRangeChanged(0, itemCount)
        Analytics.track("daily_box_select_anchor", mutableMapOf(
            "anchor_id" to t?.id.toString()
        ))
    }

    fun getSelectAnchor(): AnchorBean? {
        if (mList.isNullOrEmpty()) return null
        // If the list is shorter than selectedIndex, the first anchor is used instead; position_id is
        // reported 1-based.
        val position = if (mList.size > selectedIndex) selectedIndex else 0
        val selectAnchor = mList[position]
        Analytics.track("box_call", mutableMapOf(
            "anchor_id" to selectAnchor?.id.toString(),
            "position_id" to position + 1
        ))
        return selectAnchor
    }

}
