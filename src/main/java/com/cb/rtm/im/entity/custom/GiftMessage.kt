/*
 * Gift payload. Its summary is built from the gift's name and count, and count starts at 1 when
 * the JSON omits it.
 */
package com.cb.rtm.im.entity.custom

import android.content.Context
import com.cb.bunchatimkit.R
import com.cb.rtm.im.entity.CustomMessage

/** count gifts of one kind sent to the peer; the server charges price × count. */
class GiftMessage : CustomMessage() {
    var gift_id: Int = 0
    var name: String? = null
    var mid_pic: String? = null
    var price: Int = 0
    var count: Int = 1

    override val type get() = GIFT

    override fun summary(context: Context): String = context.getString(R.string.im_summary_gift, name, count)
}
