/*
 * Chat payload for a programme the user bought. Its id, name, icon and price travel with the
 * message, and the chat list shows the name through a string resource.
 */
package com.cb.rtm.im.entity.custom

import android.content.Context
import com.cb.bunchatimkit.R
import com.cb.rtm.im.entity.CustomMessage

/** A programme the user bought from the anchor. */
class ProgramMessage : CustomMessage() {
    var program_id: Int = 0
    var name: String? = null
    var icon: String? = null
    var price: Int = 0

    override val type get() = PROGRAM

    override fun summary(context: Context): String = context.getString(R.string.im_summary_program, name)
}
