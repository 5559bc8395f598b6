/*
 * Groups broadcast lists and returns one by type, never null.
 */
package com.net.httpworker.entity

/**
 * The latest broadcasts, by type: gifts sent and recharges.
 */
class BroadcastDataList {
    var gift: List<BroadcastInfo>? = null
    var recharge: List<BroadcastInfo>? = null

    /**
     * Unknown types and absent lists give an empty list; matching is case-sensitive.
     */
    fun getListByType(type: String): List<BroadcastInfo> = when (type) {
        "gift" -> gift
        "recharge" -> recharge
        else -> null
    } ?: emptyList()
}
