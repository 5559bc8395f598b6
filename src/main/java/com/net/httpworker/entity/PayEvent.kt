/*
 * Keeps one shared PayEvent that screens fill in step by step and toMap flattens. getPayEventValue
 * returns the same instance each time, so a field set on it is seen by every later reader until
 * setPayEventValue swaps in another.
 */
package com.net.httpworker.entity

/**
 * Where the current payment started and what it is for, sent with every pay report. Screens
 * fill in their fields as the user goes from an anchor or message to a store and a product.
 */
class PayEvent {
    var order_source: String? = null
    var anchor_id: String? = null
    var anchor_type: String? = null
    var story_id: String? = null
    var story_group_id: String? = null
    var story_type: String? = null
    var number_id: String? = null
    var msg_flag: String? = null
    var photo_id: String? = null
    var video_id: String? = null
    var pop_type: String? = null
    var pop_code: String? = null
    var item_name: String? = null
    var item_money_amount: String? = null
    var payment_type: String? = null

    /** The fields that are set, by name. */
    fun toMap(): Map<String, Any> {
        // LinkedHashMap keeps the order below; only nulls are skipped, so an empty string is still
        // included. With only anchor_id "12" and item_name "VIP" set, the map is {anchor_id=12,
        // item_name=VIP}.
        val map = LinkedHashMap<String, Any>()
        order_source?.let { map["order_source"] = it }
        anchor_id?.let { map["anchor_id"] = it }
        anchor_type?.let { map["anchor_type"] = it }
        story_id?.let { map["story_id"] = it }
        story_group_id?.let { map["story_group_id"] = it }
        story_type?.let { map["story_type"] = it }
        number_id?.let { map["number_id"] = it }
        msg_flag?.let { map["msg_flag"] = it }
        photo_id?.let { map["photo_id"] = it }
        video_id?.let { map["video_id"] = it }
        pop_type?.let { map["pop_type"] = it }
        pop_code?.let { map["pop_code"] = it }
        item_name?.let { map["item_name"] = it }
        item_money_amount?.let { map["item_money_amount"] = it }
        payment_type?.let { map["payment_type"] = it }
        return map
    }
}

/**
 * Starts empty, so toMap returns an empty map before any field is set.
 */
private var current = PayEvent()

fun getPayEventValue(): PayEvent = current

fun setPayEventValue(value: PayEvent) {
    current = value
}
