/*
 * Shows the conversation list held by IMCore's ConversationService. While the view exists, the
 * fragment observes the service's list and rebuilds the adapter on every change. Each onResume
 * asks the service to refresh, so the list reloads when the tab comes back. Tapping a row opens
 * the chat with that peer through RouteHelper.
 */
package com.cb.bunchatimkit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bunchatimkit.R
import com.cb.router.RouteHelper
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.service.ConversationService
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder

/** The message tab: the user's chats, newest first, with their unread counts; a tap opens the chat. */
@Route(path = "/im/chat/fragment")
class ConversationFragment : Fragment() {

    /**
     * This is a getter, so the service is looked up from IMCore on each use instead of being held
     * by the fragment.
     */
    private val conversations get() = IMCore.getService(ConversationService::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_conversation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val empty = view.findViewById<View>(R.id.tv_conversation_empty)!!
        val adapter = ConversationAdapter()
        view.findViewById<RecyclerView>(R.id.rv_conversations)!!.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setOnItemClickListener { _, conversation -> RouteHelper.startChattingActivity(conversation.peer_id) }
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so a
        // recreated view does not gain a second observer.
        conversations.conversations.observe(viewLifecycleOwner) { list ->
            adapter.clear()
            // Each update replaces the whole list instead of merging, so the adapter always holds
            // exactly the latest delivery.
            adapter.addAll(list)
            if (list.isEmpty()) empty.visible() else empty.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        conversations.refresh()
    }

    /**
     * The adapter is an inner class so it can take requireContext from the fragment. It is built
     * in onViewCreated, while the fragment is attached.
     */
    private inner class ConversationAdapter : BaseRVAdapter<Conversation>(requireContext()) {
        override fun getLayoutId(viewType: Int) = R.layout.item_conversation

        override fun onBindItemView(holder: SuperViewHolder, position: Int) {
            val conversation = mList[position]
            ImageLoader.loadImg(mContext, conversation.peer_avatar, holder.getView<ImageView>(R.id.iv_conversation_avatar), R.drawable.icon_default_avatar)
            holder.getView<TextView>(R.id.tv_conversation_name).text = conversation.peer_name ?: conversation.peer_id
            holder.getView<TextView>(R.id.tv_conversation_message).text = conversation.last_message
            val unread = holder.getView<TextView>(R.id.tv_conversation_unread)
            // The badge text is capped: 150 shows "99+" and 5 shows "5". A count of zero hides the
            // badge on the next line.
            unread.text = if (conversation.unread > 99) "99+" else "${conversation.unread}"
            if (conversation.unread > 0) unread.visible() else unread.gone()
        }
    }
}
