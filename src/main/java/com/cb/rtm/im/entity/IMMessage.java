/*
 * One chat message in two forms. content is the payload JSON that ChatDb stores and ChatRepo
 * sends; message is the parsed CustomMessage cached beside it. setMessage writes both at once and
 * setContent drops the cache, which keeps the two in step. status and message are transient, so
 * Gson leaves them out when it serialises or reads a whole message.
 */
package com.cb.rtm.im.entity;

/**
 * One chat message between the user and a peer. content is the payload's JSON as stored and
 * relayed; message is that payload as its type's class (see CustomMessage). seq is the server's
 * order, 0 until the server has the message; time is when it was written, in ms.
 */
public class IMMessage {
    private String message_id;
    private long seq;
    private String sender_id;
    private String receiver_id;
    private int message_type;
    private String content;
    private long time;
    private String scene;
    /**
     * sender_name and sender_avatar have no setters, and ChatDb does not store them, so a message
     * read from the device has both null.
     */
    private String sender_name;
    private String sender_avatar;
    /**
     * ChatDb stores status, writing SUCCESS when it is null.
     */
    private transient Status status;
    private transient CustomMessage message;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    /** The payload's JSON; written from message when the message is stored or sent. */
    public String getContent() {
        return content;
    }

    /** Replaces the payload's JSON; message is read from it anew. */
    public void setContent(String content) {
        this.content = content;
        this.message = null;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getSender_avatar() {
        return sender_avatar;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** The payload, read from content the first time it is asked for. */
    public CustomMessage getMessage() {
        // Cached after a successful parse. An unknown type leaves message null, so parse runs
        // again on each call.
        if (message == null && content != null) {
            message = CustomMessage.parse(message_type, content);
        }
        return message;
    }

    public void setMessage(CustomMessage message) {
        this.message = message;
        // message must not be null. Type and JSON are taken from it: for example, a GiftMessage
        // sets message_type to 5 and content to its JSON.
        message_type = message.getType();
        content = message.toJson();
    }

    /** The peer of this message for the user uid. */
    public String peerOf(String uid) {
        // Any uid other than the sender gets the sender back. With sender "a" and receiver "b",
        // peerOf("a") is "b", and both peerOf("b") and peerOf("c") are "a". uid must not be null.
        return uid.equals(sender_id) ? receiver_id : sender_id;
    }
}
