/*
 * Offer payload whose summary is its own text, or an empty line when message_content is null.
 * product_id is 0 when the JSON omits it.
 */
package com.cb.rtm.im.entity.custom

import android.content.Context
import com.cb.rtm.im.entity.CustomMessage

/** The official account's offer: a text and the first-charge product it leads to. */
class OfficialPayMessage : CustomMessage() {
    var message_content: String? = null
    var product_id: Int = 0

    override val type get() = OFFICIAL_PAY

    override fun summary(context: Context) = message_content ?: ""
}
