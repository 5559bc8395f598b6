/*
 * Holds one anchor's rating summary with non-null list defaults, so a response without those keys
 * still gives empty lists.
 */
package com.net.httpworker.entity

/**
 * Users' ratings of an anchor: the average score, how many rated, the count of each tag and the
 * comments themselves.
 */
class AnchorCommentEntity {
    /**
     * Double, so a fractional average such as 4.5 is kept.
     */
    var mark_score: Double = 0.0
    var list_total: Int = 0
    var mark_count: List<MarkCount> = emptyList()
    var mark_list: List<Mark> = emptyList()

    class MarkCount {
        var name: String? = null
        var count: Int = 0
    }

    class Mark {
        var nickname: String? = null
        var avatar: String? = null
        var content: String? = null
        var score: Int = 0
        var time: String? = null
    }
}
