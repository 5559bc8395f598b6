/*
 * Video chat payload. It takes its media fields from MediaMessage, and its summary is a fixed
 * string resource.
 */
package com.cb.rtm.im.entity.custom

import android.content.Context
import com.cb.bunchatimkit.R

class VideoMessage : MediaMessage() {
    override val type get() = VIDEO

    override fun summary(context: Context): String = context.getString(R.string.im_summary_video)
}
