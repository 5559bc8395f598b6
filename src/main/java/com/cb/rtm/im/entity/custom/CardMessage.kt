/*
 * Shared fields and summary of the card payloads; each subclass adds only its type number, its
 * card_type and at most one id. getMsgFlag looks at the icon it is given, not at the card's own
 * field: null or empty gives "0".
 */
package com.cb.rtm.im.entity.custom

import android.content.Context
import com.cb.bunchatimkit.R
import com.cb.rtm.im.entity.CustomMessage

/**
 * A locked card an anchor sends: icon is its blurred preview, content the hidden part (a text, an
 * image or video address, a contact), which the receiver gets once is_unlock. It is unlocked for
 * coins diamonds, or with one of the user's cards when coins is null. The story fields say which
 * of the anchor's stories it belongs to, for the reports.
 */
abstract class CardMessage : CustomMessage() {
    var story_id: String? = null
    var story_group_id: String? = null
    var number_id: String? = null
    var story_type: String? = null
    var icon: String? = null
    var content: String? = null
    var coins: Int? = null
    var card_id: String = ""
    /**
     * Read from the payload JSON, and false when the JSON lacks it.
     */
    var is_unlock: Boolean = false

    /** What the card holds: "text", "image", "video", "contact" or "call". */
    abstract val card_type: String

    /** Reported with the card: "1" when it shows a preview image, else "0". */
    fun getMsgFlag(icon: String?): String = if (icon.isNullOrEmpty()) "0" else "1"

    /**
     * Every card type shares one summary, so the message tab does not tell card kinds apart.
     */
    override fun summary(context: Context): String = context.getString(R.string.im_summary_card)
}
