/*
 * Owns the signed-in user's rows in the message table and keeps ConversationService in step with
 * them. An outgoing message is stored as SENDING, uploaded if it has a file without a url, then
 * posted through ChatRepo and rewritten as SUCCESS or FAILED. An incoming message arrives through
 * receive; insert-or-ignore skips repeats, and it may trigger a file download. Listeners hear
 * about new and changed messages. Paging reads the device first and falls back to the server's
 * history.
 */
package com.cb.rtm.im.service

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.cb.rtm.im.ChatDb
import com.cb.rtm.im.ChatRepo
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.MediaMessage
import com.library.common.user.UserManager
import com.net.httpworker.entity.AccountData
import org.json.JSONObject
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The signed-in user's messages: kept on the device, sent through the server (files uploaded
 * first), received from the IM core's polling and paged from the device or, past what it holds,
 * from the server's history. Runs on the main thread.
 */
class MessageService internal constructor(
    private val context: Context,
    private val db: ChatDb,
    private val conversations: ConversationService
) {

    interface MessageListener {
        /** A message came in (or was stored with notify). */
        fun onReceive(message: IMMessage)

        /** A stored message changed by itself, e.g. its file arrived. */
        fun onUpdate(message: IMMessage)
    }

    interface SendCallback {
        fun onSuccess(message: IMMessage, account: AccountData?)

        /** code: the server's refusal (e.g. "8101"), or null when the server was not reached. */
        fun onError(message: IMMessage, code: String?, msg: String?)
    }

    /** The peer whose chat is open: its messages come in already read. */
    var activePeer: String? = null

    /**
     * A CopyOnWriteArrayList lets a listener remove itself while it is being notified.
     */
    private val listeners = CopyOnWriteArrayList<MessageListener>()

    fun addMessageListener(listener: MessageListener) {
        listeners.add(listener)
    }

    fun removeMessageListener(listener: MessageListener) {
        listeners.remove(listener)
    }

    /** A new message from one user to another, not yet stored or sent. */
    fun generateIMMessage(from: String, to: String, content: CustomMessage): IMMessage = IMMessage().apply {
        // A random UUID becomes message_id; together with owner_id it is how updateMessage finds
        // the row again.
        message_id = UUID.randomUUID().toString()
        sender_id = from
        receiver_id = to
        time = System.currentTimeMillis()
        status = Status.SENDING
        setMessage(content)
    }

    /**
     * Stores the message; one already stored stays as it was. notify tells the listeners of a
     * message new to the device. Answers whether it was new.
     */
    fun insertMessage(message: IMMessage, notify: Boolean): Boolean {
        val values = db.values(UserManager.instance().uid, message)
        // insertWithOnConflict returns -1 when CONFLICT_IGNORE skipped the row, so a repeated
        // delivery is neither stored nor announced twice.
        val added = db.writableDatabase.insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1L
        if (notify && added) {
            listeners.forEach { it.onReceive(message) }
        }
        return added
    }

    /** Stores the message's status and payload as they are now. */
    fun updateMessage(message: IMMessage) {
        // Hands the payload back to the message before the row is built, because upload and
        // download change fields on the payload object itself.
        message.setMessage(message.message)
        val uid = UserManager.instance().uid
        db.writableDatabase.update("message", db.values(uid, message), "owner_id = ? AND message_id = ?", arrayOf(uid, message.message_id))
    }

    /** Up to PAGE messages with the peer written before the time before (0: the newest), oldest first. */
    fun getMessages(uid: String, peerId: String, before: Long): MutableList<IMMessage> {
        // Example with rows at times 1 to 25 and PAGE 20: before 0 reads 25 down to 6 and returns
        // 6..25; before 6 then reads 5 down to 1 and returns 1..5.
        val older = if (before == 0L) "" else " AND time < ?"
        val args = if (before == 0L) arrayOf(uid, peerId) else arrayOf(uid, peerId, "$before")
        return db.query(
            "SELECT * FROM message WHERE owner_id = ? AND peer_id = ?$older ORDER BY time DESC LIMIT $PAGE", args, db::message
        ).asReversed()
    }

    /** The chat's messages of one type, newest first. */
    fun getMessagesOfType(uid: String, peerId: String, type: Int): List<IMMessage> = db.query(
        "SELECT * FROM message WHERE owner_id = ? AND peer_id = ? AND message_type = ? ORDER BY time DESC",
        arrayOf(uid, peerId, "$type"), db::message
    )

    /**
     * The page before the time before from the device; when the device has none and fromServer,
     * the server's page, which is then kept. The answer is null when the server could not be asked.
     */
    fun loadMessages(peerId: String, before: Long, fromServer: Boolean, result: (MutableList<IMMessage>?) -> Unit) {
        val uid = UserManager.instance().uid
        val local = getMessages(uid, peerId, before)
        // The server is asked only when the device has nothing before that time. A partial local
        // page is returned as it is.
        if (local.isNotEmpty() || !fromServer) {
            result(local)
            return
        }
        ChatRepo.history(peerId, before, ChatRepo.answer({ _, _ -> result(null) }) { data ->
            val page = data.messages.orEmpty().toMutableList()
            page.forEach {
                // Server history counts as delivered, so it is stored as SUCCESS without notifying
                // listeners, and chats are left unchanged.
                it.status = Status.SUCCESS
                insertMessage(it, false)
            }
            result(page)
        })
    }

    /**
     * Stores the message and sends it: a file is uploaded first. The answer updates the message
     * (SUCCESS, or FAILED) and its chat before the callback hears of it.
     */
    fun sendMessage(message: IMMessage, callback: SendCallback) {
        message.status = Status.SENDING
        // insertMessage ignores a message that is already stored, so updateMessage follows to
        // write the SENDING status onto the existing row.
        insertMessage(message, false)
        updateMessage(message)
        // isRead is true because the user's own message never counts as unread.
        conversations.addOrUpdateConversation(message, true)
        val media = message.message as? MediaMessage
        // A media payload without a url has not been uploaded yet. One that already has a url
        // skips the upload.
        if (media != null && media.url == null) {
            upload(message, media, callback)
        } else {
            post(message, callback)
        }
    }

    private fun upload(message: IMMessage, media: MediaMessage, callback: SendCallback) {
        val file = File(media.local_path ?: "")
        // A missing local file ends the send as FAILED with a null code, the same as when the
        // server was not reached.
        if (!file.isFile) {
            fail(message, callback, null, null)
            return
        }
        // The whole file is read into memory and sent as one Base64 string without line breaks,
        // along with its extension.
        val data = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        ChatRepo.upload(data, file.extension, ChatRepo.answer({ code, msg -> fail(message, callback, code, msg) }) {
            media.url = it.url
            // The url is stored before posting, so if post then fails, a later send of this
            // message skips the upload.
            updateMessage(message)
            post(message, callback)
        })
    }

    private fun post(message: IMMessage, callback: SendCallback) {
        // The file's place on this device means nothing to the peer.
        val content = JSONObject(message.content).apply { remove("local_path") }.toString()
        ChatRepo.send(message, content, ChatRepo.answer({ code, msg -> fail(message, callback, code, msg) }) { sent ->
            sent.message?.let {
                // The server's seq and time replace the local ones, so the stored row and paging
                // by time follow the server's values.
                message.seq = it.seq
                message.time = it.time
            }
            message.status = Status.SUCCESS
            updateMessage(message)
            callback.onSuccess(message, sent.account)
        })
    }

    private fun fail(message: IMMessage, callback: SendCallback, code: String?, msg: String?) {
        message.status = Status.FAILED
        updateMessage(message)
        callback.onError(message, code, msg)
    }

    /**
     * Messages the polling brought: those of a blocked peer are dropped; one new to the device is
     * kept, counted unread unless its chat is open, passed to the listeners, and its file fetched.
     */
    internal fun receive(messages: List<IMMessage>) {
        val uid = UserManager.instance().uid
        messages.forEach { message ->
            if (conversations.getConversation(uid, message.sender_id)?.isBlock == true) {
                return@forEach
            }
            message.status = Status.SUCCESS
            if (insertMessage(message, true)) {
                // A message from the open chat counts as read. For example, with activePeer "b", a
                // message from "b" adds no unread, while one from "c" adds one.
                conversations.addOrUpdateConversation(message, message.sender_id == activePeer)
                (message.message as? MediaMessage)?.url?.let { download(message, it) }
            }
        }
    }

    private fun download(message: IMMessage, url: String) {
        ChatRepo.file(url, ChatRepo.answer { data ->
            val file = File(File(context.filesDir, "im"), url.substringAfterLast('/'))
            file.parentFile?.mkdirs()
            file.writeBytes(Base64.decode(data.data, Base64.DEFAULT))
            (message.message as MediaMessage).local_path = file.path
            updateMessage(message)
            // Listeners hear onUpdate only after the row holds the local path.
            listeners.forEach { it.onUpdate(message) }
        })
    }

    companion object {
        const val PAGE = 20
    }
}
