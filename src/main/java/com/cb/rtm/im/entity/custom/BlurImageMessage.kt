/*
 * Image card payload; photo_id is written and read with the card's other fields.
 */
package com.cb.rtm.im.entity.custom

class BlurImageMessage : CardMessage() {
    var photo_id: String? = null

    override val type get() = BLUR_IMAGE

    override val card_type get() = "image"
}
