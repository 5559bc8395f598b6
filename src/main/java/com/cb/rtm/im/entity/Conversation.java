/*
 * Plain holder for one row of the conversation table; ChatDb fills it from a cursor and turns it
 * back into row values. Getters and setters keep the snake-case field names, except the block
 * flag.
 */
package com.cb.rtm.im.entity;

/**
 * The user's (owner) chat with one peer as the message tab lists it: the peer's name and avatar
 * once known, the last message's text and time, how many messages came unread, and whether the
 * user blocked the peer (a blocked chat is hidden and its peer's messages are dropped).
 */
public class Conversation {
    /**
     * Together with peer_id, forms the row's primary key in ChatDb.
     */
    private String owner_id;
    private String peer_id;
    private String peer_name;
    private String peer_avatar;
    private String last_message;
    private long last_time;
    private int unread;
    /**
     * ChatDb stores this as 1 or 0.
     */
    private boolean is_block;

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getPeer_id() {
        return peer_id;
    }

    public void setPeer_id(String peer_id) {
        this.peer_id = peer_id;
    }

    public String getPeer_name() {
        return peer_name;
    }

    public void setPeer_name(String peer_name) {
        this.peer_name = peer_name;
    }

    public String getPeer_avatar() {
        return peer_avatar;
    }

    public void setPeer_avatar(String peer_avatar) {
        this.peer_avatar = peer_avatar;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    /**
     * Named getIsBlock rather than after the field, so Kotlin code such as ChatDb sees it as the
     * property isBlock.
     */
    public boolean getIsBlock() {
        return is_block;
    }

    public void setIsBlock(boolean isBlock) {
        this.is_block = isBlock;
    }
}
