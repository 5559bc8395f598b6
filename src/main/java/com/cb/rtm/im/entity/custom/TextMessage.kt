/*
 * Plain text chat payload. Its summary is the text itself, or an empty string when there is none.
 */
package com.cb.rtm.im.entity.custom

import android.content.Context
import com.cb.rtm.im.entity.CustomMessage

class TextMessage : CustomMessage() {
    var message_content: String? = null

    override val type get() = TEXT

    override fun summary(context: Context) = message_content ?: ""
}
