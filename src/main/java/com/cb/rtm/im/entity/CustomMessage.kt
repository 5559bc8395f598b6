/*
 * Base of every message payload, and the registry that turns a type number and JSON back into the
 * matching subclass. A subclass fixes type and summary. toJson writes the subclass with Gson, and
 * parse reads it back through TYPES. IMMessage relies on both to keep its content and message in
 * step.
 */
package com.cb.rtm.im.entity

import android.content.Context
import com.cb.rtm.im.entity.custom.AddFriendMessage
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.OfficialPayMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.google.gson.Gson

/**
 * A message's payload. Each type number has its class; the payload travels and is stored as the
 * class's JSON.
 */
abstract class CustomMessage {
    /**
     * Must match the subclass's key in TYPES; otherwise a payload saved under one type is read
     * back as another class.
     */
    abstract val type: Int

    /** The line the message tab shows for a chat whose last message this is. */
    abstract fun summary(context: Context): String

    /**
     * Gson writes the runtime subclass's fields by reflection. type is a getter with no backing
     * field, so it does not appear in the JSON; IMMessage's message_type carries it.
     */
    fun toJson(): String = GSON.toJson(this)

    companion object {
        // These numbers are the message_type that IMMessage stores and sends, so changing one
        // breaks reading existing messages; two types sharing a number would collide in TYPES.
        const val TEXT = 1
        const val IMAGE = 2
        const val AUDIO = 3
        const val VIDEO = 4
        const val GIFT = 5
        const val PROGRAM = 6
        const val BLUR_TEXT = 7
        const val BLUR_IMAGE = 8
        const val BLUR_VIDEO = 9
        const val ANCHOR_CONTACT = 10
        const val CALL_VIDEO = 11
        const val OFFICIAL_PAY = 12
        const val INTIMATE_UPGRADE = 13
        const val ADD_FRIEND = 14

        private val GSON = Gson()
        // A number missing here, such as 15, makes parse return null. Malformed JSON for a known
        // number makes Gson throw.
        private val TYPES = mapOf(
            TEXT to TextMessage::class.java,
            IMAGE to ImageMessage::class.java,
            AUDIO to AudioMessage::class.java,
            VIDEO to VideoMessage::class.java,
            GIFT to GiftMessage::class.java,
            PROGRAM to ProgramMessage::class.java,
            BLUR_TEXT to BlurTextMessage::class.java,
            BLUR_IMAGE to BlurImageMessage::class.java,
            BLUR_VIDEO to BlurVideoMessage::class.java,
            ANCHOR_CONTACT to AnchorContactMessage::class.java,
            CALL_VIDEO to CallVideoMessage::class.java,
            OFFICIAL_PAY to OfficialPayMessage::class.java,
            INTIMATE_UPGRADE to IntimateUpgradeMessage::class.java,
            ADD_FRIEND to AddFriendMessage::class.java
        )

        /** The payload of a message of this type, or null for a type this app does not know. */
        @JvmStatic
        fun parse(type: Int, json: String): CustomMessage? = TYPES[type]?.let { GSON.fromJson(json, it) }
    }
}
