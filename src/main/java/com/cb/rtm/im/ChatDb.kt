/*
 * Stores chats in SQLite on the device, in two tables keyed by owner so that several users' chats
 * share one file. The helper also converts between rows and entities. The values functions build a
 * row for an insert or update, and message and conversation read the cursor's current row back
 * into an entity. query runs a raw read and maps each row through one of those readers, returning
 * a plain list.
 */
package com.cb.rtm.im

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.Status

/** The chats kept on the device, per signed-in user (owner_id): messages and conversations. */
internal class ChatDb(context: Context) : SQLiteOpenHelper(context, "im.db", null, 1) {

    /**
     * Both primary keys begin with owner_id, so the same message or peer can appear once for each
     * signed-in user. A second row with the same owner and id conflicts with the first.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE message (owner_id TEXT, message_id TEXT, peer_id TEXT, seq INTEGER, sender_id TEXT," +
                " receiver_id TEXT, message_type INTEGER, content TEXT, status INTEGER, time INTEGER, scene TEXT," +
                " PRIMARY KEY (owner_id, message_id))"
        )
        db.execSQL(
            "CREATE TABLE conversation (owner_id TEXT, peer_id TEXT, peer_name TEXT, peer_avatar TEXT," +
                " last_message TEXT, last_time INTEGER, unread INTEGER, is_block INTEGER, PRIMARY KEY (owner_id, peer_id))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Builds the row for one message as seen by owner. peer_id is derived from the owner. For
     * example, with owner "u1", sender "u1" and receiver "p9", the row is filed under peer "p9";
     * the same message stored for owner "p9" is filed under "u1".
     */
    fun values(owner: String, message: IMMessage) = ContentValues().apply {
        put("owner_id", owner)
        put("message_id", message.message_id)
        put("peer_id", message.peerOf(owner))
        put("seq", message.seq)
        put("sender_id", message.sender_id)
        put("receiver_id", message.receiver_id)
        put("message_type", message.message_type)
        put("content", message.content)
        // A message with no status is stored as SUCCESS. Status is kept as the enum's ordinal, and
        // message reads it back by index, so reordering Status would change the meaning of stored
        // rows.
        put("status", (message.status ?: Status.SUCCESS).ordinal)
        put("time", message.time)
        put("scene", message.scene)
    }

    /**
     * Reads a message from the cursor's current row. owner_id and peer_id are not read back, and
     * sender name and avatar stay null because they are not stored.
     */
    fun message(c: Cursor) = IMMessage().apply {
        message_id = c.getString(c.getColumnIndexOrThrow("message_id"))
        seq = c.getLong(c.getColumnIndexOrThrow("seq"))
        sender_id = c.getString(c.getColumnIndexOrThrow("sender_id"))
        receiver_id = c.getString(c.getColumnIndexOrThrow("receiver_id"))
        message_type = c.getInt(c.getColumnIndexOrThrow("message_type"))
        content = c.getString(c.getColumnIndexOrThrow("content"))
        // A stored value outside the range of Status's ordinals throws here.
        status = Status.values()[c.getInt(c.getColumnIndexOrThrow("status"))]
        time = c.getLong(c.getColumnIndexOrThrow("time"))
        scene = c.getString(c.getColumnIndexOrThrow("scene"))
    }

    fun values(conversation: Conversation) = ContentValues().apply {
        put("owner_id", conversation.owner_id)
        put("peer_id", conversation.peer_id)
        put("peer_name", conversation.peer_name)
        put("peer_avatar", conversation.peer_avatar)
        put("last_message", conversation.last_message)
        put("last_time", conversation.last_time)
        put("unread", conversation.unread)
        // The flag is stored as 1 or 0, and conversation treats only 1 as blocked.
        put("is_block", if (conversation.isBlock) 1 else 0)
    }

    /**
     * Reads every conversation column back, the reverse of values(conversation).
     */
    fun conversation(c: Cursor) = Conversation().apply {
        owner_id = c.getString(c.getColumnIndexOrThrow("owner_id"))
        peer_id = c.getString(c.getColumnIndexOrThrow("peer_id"))
        peer_name = c.getString(c.getColumnIndexOrThrow("peer_name"))
        peer_avatar = c.getString(c.getColumnIndexOrThrow("peer_avatar"))
        last_message = c.getString(c.getColumnIndexOrThrow("last_message"))
        last_time = c.getLong(c.getColumnIndexOrThrow("last_time"))
        unread = c.getInt(c.getColumnIndexOrThrow("unread"))
        setIsBlock(c.getInt(c.getColumnIndexOrThrow("is_block")) == 1)
    }

    /** The rows of a query, each read by read. */
    fun <T> query(sql: String, args: Array<String>, read: (Cursor) -> T): MutableList<T> =
        readableDatabase.rawQuery(sql, args).use { c ->
            val list = ArrayList<T>()
            // The cursor starts before the first row, so the loop visits every row. use closes the
            // cursor when the loop ends or when read throws, and no matching rows yields an empty
            // list.
            while (c.moveToNext()) list.add(read(c))
            list
        }
}
