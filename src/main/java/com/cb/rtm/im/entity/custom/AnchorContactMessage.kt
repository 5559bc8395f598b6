/*
 * Card payload whose hidden part is a contact; it adds no fields to CardMessage.
 */
package com.cb.rtm.im.entity.custom

class AnchorContactMessage : CardMessage() {
    override val type get() = ANCHOR_CONTACT

    override val card_type get() = "contact"
}
