/*
 * Keeps the whole comment list and the subset that is shown, and foldOrExpand sets both.
 * getFullDataList hands the whole list back, so a caller can expand it by passing that list again
 * with fold set to false.
 */
package com.cb.bunchathomeui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cb.bunchathomeui.R
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AnchorCommentEntity

/**
 * Users' comments on an anchor. Folded, it shows only the first FOLDED_COUNT of them.
 */
class CommentListAdapter : RecyclerView.Adapter<SuperViewHolder>() {
    private var fullList: List<AnchorCommentEntity.Mark> = emptyList()
    /**
     * Backs getItemCount and binding. It is always either the full list or its first FOLDED_COUNT
     * items.
     */
    private var shown: List<AnchorCommentEntity.Mark> = emptyList()

    fun getFullDataList() = fullList

    /** Shows list: all of it, or folded only its first comments. */
    fun foldOrExpand(list: List<AnchorCommentEntity.Mark>, fold: Boolean = true) {
        fullList = list
        // take works on short lists too: 5 comments folded show 2, and a single comment shows 1.
        shown = if (fold) list.take(FOLDED_COUNT) else list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SuperViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comment_list, parent, false))

    override fun onBindViewHolder(holder: SuperViewHolder, position: Int) {
        val mark = shown[position]
        ImageLoader.loadImg(holder.itemView.context, mark.avatar, holder.getView<ImageView>(R.id.iv_comment_avatar), R.drawable.shape_placeholder)
        holder.getView<TextView>(R.id.tv_comment_name).text = mark.nickname
        holder.getView<RatingBar>(R.id.rb_comment_score).rating = mark.score.toFloat()
        holder.getView<TextView>(R.id.tv_comment_content).text = mark.content
        holder.getView<TextView>(R.id.tv_comment_time).text = mark.time
    }

    override fun getItemCount() = shown.size

    private companion object {
        /**
         * The folded length; changing it changes how many comments show before the list is
         * expanded.
         */
        const val FOLDED_COUNT = 2
    }
}
