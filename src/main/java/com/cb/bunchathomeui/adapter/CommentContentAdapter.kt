/*
 * Lists the anchor's rating tags, one cell per tag; setNewData replaces them all at once.
 */
package com.cb.bunchathomeui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cb.bunchathomeui.R
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AnchorCommentEntity

/**
 * The rating tags given to an anchor, each with how many users gave it.
 */
class CommentContentAdapter : RecyclerView.Adapter<SuperViewHolder>() {
    private var list: List<AnchorCommentEntity.MarkCount> = emptyList()

    fun setNewData(data: List<AnchorCommentEntity.MarkCount>) {
        // The given list is held as is, not copied, and every cell is rebound.
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SuperViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comment_content, parent, false))

    override fun onBindViewHolder(holder: SuperViewHolder, position: Int) {
        val mark = list[position]
        // Joins name and count with one space: a tag "Kind" given 12 times reads "Kind 12".
        holder.getView<TextView>(R.id.tv_comment_tag).text = "${mark.name} ${mark.count}"
    }

    override fun getItemCount() = list.size
}
