/*
 * Carries a card type string and a nullable list of videos.
 */
package com.net.httpworker.entity

/**
 * An unlocked blur card; for card_type "video" the anchor's videos come with it.
 */
class BlurMsgEntity {
    var card_type: String? = null
    var list: ArrayList<BlurMsgVideoEntity>? = null
}
