/*
 * Holds one call-log row as plain properties.
 */
package com.net.httpworker.entity

/**
 * One call in the call log. call_time is in ms; duration in seconds; diamonds is what the call
 * cost (for an anchor, what she earned). call_type: 1 outgoing, 2 incoming, 3 missed.
 */
class CallRecord {
    var id: Int = 0
    var anchor_id: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    /**
     * Long, since millisecond times pass Int's limit of 2,147,483,647 after about 25 days.
     */
    var call_time: Long = 0
    var duration: Int = 0
    var diamonds: Int = 0
    var call_type: Int = 0
}
