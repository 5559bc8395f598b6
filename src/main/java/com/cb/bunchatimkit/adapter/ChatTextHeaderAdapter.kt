/*
 * Adapts a fixed list holding one string, the anchor note, which is added at construction. Each
 * bind puts mList's entry for that position into the row's text view.
 */
package com.cb.bunchatimkit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.cb.bunchatimkit.R
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.holder.SuperViewHolder

/** The note above an anchor's chats: one row of text. */
class ChatTextHeaderAdapter(context: Context) : BaseVLayoutAdapter<String>(context) {

    init {
        // Added in init, so the row's text is there from the moment the adapter exists.
        mList.add(context.getString(R.string.im_anchor_header))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SuperViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_text_header, parent, false))

    override fun onBindViewHolder(holder: SuperViewHolder, position: Int) {
        holder.getView<TextView>(R.id.chat_header_text).text = mList[position]
    }
}
