/*
 * Video card payload; video_id is nullable and stays null unless the JSON carries it.
 */
package com.cb.rtm.im.entity.custom

class BlurVideoMessage : CardMessage() {
    var video_id: Int? = null

    override val type get() = BLUR_VIDEO

    override val card_type get() = "video"
}
