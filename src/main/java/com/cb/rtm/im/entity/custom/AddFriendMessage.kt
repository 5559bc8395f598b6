/*
 * Payload with no fields of its own; it carries only its type and a fixed summary string for the
 * message tab.
 */
package com.cb.rtm.im.entity.custom

import android.content.Context
import com.cb.bunchatimkit.R
import com.cb.rtm.im.entity.CustomMessage

/** A peer asks the user to become friends. */
class AddFriendMessage : CustomMessage() {
    override val type get() = ADD_FRIEND

    override fun summary(context: Context): String = context.getString(R.string.im_summary_add_friend)
}
