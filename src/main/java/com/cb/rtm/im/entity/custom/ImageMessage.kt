/*
 * Image payload with only MediaMessage's url and local path, summarised by a fixed string.
 */
package com.cb.rtm.im.entity.custom

import android.content.Context
import com.cb.bunchatimkit.R

class ImageMessage : MediaMessage() {
    override val type get() = IMAGE

    override fun summary(context: Context): String = context.getString(R.string.im_summary_image)
}
