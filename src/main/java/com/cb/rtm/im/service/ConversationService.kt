/*
 * Keeps one row per chat of the signed-in user in the conversation table and republishes the chats
 * after every write. Each write ends in refresh, which reads the table again, leaves out blocked
 * chats, sorts by last_time and adds up the unread counts for the badge. MessageService calls
 * addOrUpdateConversation whenever a message is sent or received.
 */
package com.cb.rtm.im.service

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cb.rtm.im.ChatDb
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMMessage
import com.library.common.user.UserManager

/**
 * The signed-in user's chats. conversations (newest first) and unreadCount (the main screen's
 * badge) follow every change; blocked chats are in neither. Runs on the main thread.
 */
class ConversationService internal constructor(private val context: Context, private val db: ChatDb) {

    private val conversationsData = MutableLiveData<List<Conversation>>(emptyList())
    private val unreadData = MutableLiveData(0)

    val conversations: LiveData<List<Conversation>> get() = conversationsData
    val unreadCount: LiveData<Int> get() = unreadData

    /**
     * Only the first matching row is used. Null means the device holds no chat with that peer.
     */
    fun getConversation(uid: String, peerId: String?): Conversation? =
        db.query("SELECT * FROM conversation WHERE owner_id = ? AND peer_id = ?", arrayOf(uid, "$peerId"), db::conversation)
            .firstOrNull()

    /** Saves the conversation as it is now; null is ignored. */
    fun updateConversation(conversation: Conversation?) {
        conversation ?: return
        // CONFLICT_REPLACE makes this both an insert and an update: a row that clashes with the
        // new one on a unique key is replaced, with all its columns.
        db.writableDatabase.insertWithOnConflict("conversation", null, db.values(conversation), SQLiteDatabase.CONFLICT_REPLACE)
        refresh()
    }

    /** Removes the chat with the peer and its messages. */
    fun deleteConversation(uid: String, peerId: String?) {
        val args = arrayOf(uid, "$peerId")
        db.writableDatabase.delete("conversation", "owner_id = ? AND peer_id = ?", args)
        // The chat's messages go with it, and refresh runs once, after both deletes.
        db.writableDatabase.delete("message", "owner_id = ? AND peer_id = ?", args)
        refresh()
    }

    /**
     * Makes the message the chat's last one (unless a later one is there) and, when it came from
     * the peer and isRead is false, counts it unread. A message from the peer also brings its name
     * and avatar.
     */
    fun addOrUpdateConversation(message: IMMessage, isRead: Boolean) {
        val uid = UserManager.instance().uid
        val peerId = message.peerOf(uid)
        val conversation = getConversation(uid, peerId) ?: Conversation().apply {
            owner_id = uid
            peer_id = peerId
        }
        // With >=, a message at the same time as the current last one still replaces it. For
        // example, with last_time 1000, a message at 1000 replaces the last message, while one at
        // 900 only updates peer data and unread.
        if (message.time >= conversation.last_time) {
            conversation.last_message = message.message?.summary(context) ?: ""
            conversation.last_time = message.time
        }
        // Only the peer's own messages carry peer data or count as unread, so messages the user
        // sends never raise the badge.
        if (message.sender_id == peerId) {
            message.sender_name?.let { conversation.peer_name = it }
            message.sender_avatar?.let { conversation.peer_avatar = it }
            if (!isRead) {
                conversation.unread++
            }
        }
        updateConversation(conversation)
    }

    /** Keeps the peer's name and avatar on its chat, if there is one. */
    fun updatePeer(uid: String, peerId: String, name: String?, avatar: String?) {
        getConversation(uid, peerId)?.let {
            // Unlike addOrUpdateConversation, a null name or avatar here clears the stored value.
            it.peer_name = name
            it.peer_avatar = avatar
            updateConversation(it)
        }
    }

    fun clearUnread(uid: String, peerId: String?) {
        // Writes only when something was unread, so opening a chat that is already read causes no
        // write and no refresh.
        getConversation(uid, peerId)?.takeIf { it.unread > 0 }?.let {
            it.unread = 0
            updateConversation(it)
        }
    }

    /** Reads the signed-in user's chats again into conversations and unreadCount. */
    fun refresh() {
        val list = db.query(
            "SELECT * FROM conversation WHERE owner_id = ? AND is_block = 0 ORDER BY last_time DESC",
            arrayOf(UserManager.instance().uid), db::conversation
        )
        conversationsData.value = list
        unreadData.value = list.sumOf { it.unread }
    }
}
