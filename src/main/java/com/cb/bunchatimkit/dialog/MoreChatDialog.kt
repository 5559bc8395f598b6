/*
 * showDialog packs the peer id into a bundle that parseBundle reads back. initView then asks the
 * conversation service for the conversation between the signed-in user and that peer, to label the
 * block row. Every row dismisses the dialog before calling the listener with the peer id.
 */
package com.cb.bunchatimkit.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.bunchatimkit.R
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.library.common.base.BaseBottomDialog
import com.library.common.user.UserManager

/** The chat's more menu: delete the chat, block (or unblock) the peer, report, cancel. */
class MoreChatDialog : BaseBottomDialog() {

    interface MoreChatListener {
        fun deleteConversation(peerId: String?)

        fun blockUser(peerId: String?, isBlock: Boolean)

        fun reportUser(peerId: String?)
    }

    private var peerId: String? = null
    private var listener: MoreChatListener? = null

    fun setListener(listener: MoreChatListener) {
        this.listener = listener
    }

    fun showDialog(context: Context, peerId: String?) {
        // A null peerId is stored as it is, and the listener then gets null.
        showDialog(context, Bundle().apply { putString("peerId", peerId) })
    }

    override fun parseBundle(bundle: Bundle?) {
        peerId = bundle?.getString("peerId")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_more_chat, container, false)

    override fun initView(view: View) {
        // A missing conversation or a null isBlock counts as not blocked, because only true passes
        // the == true test.
        val blocked = IMCore.getService(ConversationService::class.java)
            .getConversation(UserManager.instance().uid, peerId)?.isBlock == true
        val block = view.findViewById<TextView>(R.id.tv_block)!!
        block.setText(if (blocked) R.string.im_unblock else R.string.im_block)
        view.findViewById<View>(R.id.tv_delete_chat)!!.setOnClickListener {
            dismissDialog()
            listener?.deleteConversation(peerId)
        }
        block.setOnClickListener {
            dismissDialog()
            // Sends the opposite of the state read when the view was built: blocked true gives
            // blockUser(peerId, false).
            listener?.blockUser(peerId, !blocked)
        }
        view.findViewById<View>(R.id.tv_report)!!.setOnClickListener {
            dismissDialog()
            listener?.reportUser(peerId)
        }
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }
}
