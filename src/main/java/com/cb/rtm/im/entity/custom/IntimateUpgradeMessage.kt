/*
 * Gift-request payload. Its summary shows only the gift's name; count starts at 1 and is_send at
 * false when the JSON omits them, and app_id stays null unless the JSON carries one.
 */
package com.cb.rtm.im.entity.custom

import android.content.Context
import com.cb.bunchatimkit.R
import com.cb.rtm.im.entity.CustomMessage

/**
 * An anchor asks for count of the gift id to raise the intimacy; is_send turns true once the user
 * sent it. app_id is the gift's app: a gift of another app is a super gift.
 */
class IntimateUpgradeMessage : CustomMessage() {
    var is_send: Boolean = false
    var id: Int = 0
    var name: String? = null
    var mid_pic: String? = null
    var count: Int = 1
    var price: Int = 0
    var app_id: Int? = null

    override val type get() = INTIMATE_UPGRADE

    override fun summary(context: Context): String = context.getString(R.string.im_summary_ask_gift, name)
}
