/*
 * Card payload of card_type "call"; it adds nothing to CardMessage's fields.
 */
package com.cb.rtm.im.entity.custom

class CallVideoMessage : CardMessage() {
    override val type get() = CALL_VIDEO

    override val card_type get() = "call"
}
