/*
 * Binds each CallRecord in the adapter's list to one item_call_logs row. It loads the avatar, sets
 * the nickname and formats the call time, formats the duration as minutes and seconds, shows the
 * earned diamonds and picks an icon by call type.
 */
package com.cb.bunchatmineui.adapter

import android.content.Context
import android.text.format.DateFormat
import com.cb.bunchatmineui.R
import com.cb.bunchatmineui.databinding.ItemCallLogsBinding
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.CallRecord

/**
 * Rows of the call log: the anchor, when, how long, the diamonds and the call's direction.
 */
class CallLogsAdapter(context: Context) : BaseRVAdapter<CallRecord>(context) {

    override fun getLayoutId(viewType: Int) = R.layout.item_call_logs

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        // mList is the list held by BaseRVAdapter, and position indexes it directly, so position
        // must be within its bounds.
        val record = mList[position]
        val binding = ItemCallLogsBinding.bind(holder.itemView)
        ImageLoader.loadImgCenterCrop(mContext, record.avatar, binding.ivAvatar)
        binding.tvName.text = record.nickname
        binding.tvTime.text = DateFormat.format("yyyy-MM-dd HH:mm", record.call_time)
        // Whole minutes and the leftover come from / 60 and % 60. For example, 125 shows as 02:05,
        // and anything past 99 minutes just widens, so 6000 shows as 100:00.
        binding.tvDuration.text = String.format("%02d:%02d", record.duration / 60, record.duration % 60)
        binding.tvEarned.text = mContext.getString(R.string.mine_call_diamonds, record.diamonds)
        // call_type 1 gets the outgoing icon and 2 the incoming one. Every other value, including
        // unknown codes, falls to the missed-call icon.
        binding.ivCallTag.setImageResource(
            when (record.call_type) {
                1 -> R.drawable.ic_call_out
                2 -> R.drawable.ic_call_in
                else -> R.drawable.ic_call_missed
            }
        )
    }
}
