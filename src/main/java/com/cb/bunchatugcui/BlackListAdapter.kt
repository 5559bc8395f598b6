/*
 * Binds each blocked user's avatar and nickname into item_black_list rows. A click on remove asks
 * the presenter to unblock that user, and the presenter's callback then drops the row from mList
 * and animates its removal.
 */
package com.cb.bunchatugcui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.cb.ugc.BlackListPresenter
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.repository.UgcRepo

/**
 * The blocked users; a row's remove button takes the user off the list through the presenter.
 */
class BlackListAdapter(context: Context, private val presenter: BlackListPresenter?) :
    BaseRVAdapter<UgcRepo.BlackUser>(context) {

    override fun getLayoutId(viewType: Int) = R.layout.item_black_list

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val user = mList[position]
        // Shows the placeholder drawable until the avatar loads.
        ImageLoader.loadImg(mContext, user.avatar, holder.getView<ImageView>(R.id.iv_black_avatar), R.drawable.shape_placeholder)
        holder.getView<TextView>(R.id.tv_black_name).text = user.nickname
        holder.getView<TextView>(R.id.tv_black_remove).setOnClickListener {
            // With no presenter the click does nothing.
            presenter?.remove(user) {
                // Looks the user up again instead of using position, since rows may have shifted
                // while the request ran. A user already gone gives -1 and is skipped.
                val index = mList.indexOf(user)
                if (index >= 0) {
                    mList.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }
    }
}
