/*
 * Holds the daily box result; list stays null when the response sends no anchors.
 */
package com.net.httpworker.entity

/**
 * The result of opening the daily box: the diamonds won and anchors to call; view true means the
 * box asks for an ad to be watched first.
 */
class DayBoxData {
    var view: Boolean = false
    var diamonds: Int = 0
    var list: List<AnchorBean>? = null
}
