/*
 * Media payload for voice. Besides the file fields it carries only the duration, and its summary
 * is a fixed string.
 */
package com.cb.rtm.im.entity.custom

import android.content.Context
import com.cb.bunchatimkit.R

/** A voice message; duration in seconds. */
class AudioMessage : MediaMessage() {
    var duration: Long = 0

    override val type get() = AUDIO

    override fun summary(context: Context): String = context.getString(R.string.im_summary_audio)
}
