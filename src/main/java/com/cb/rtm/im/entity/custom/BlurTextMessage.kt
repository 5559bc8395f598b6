/*
 * Text card payload with no fields beyond CardMessage's; only type and card_type differ.
 */
package com.cb.rtm.im.entity.custom

class BlurTextMessage : CardMessage() {
    override val type get() = BLUR_TEXT

    override val card_type get() = "text"
}
