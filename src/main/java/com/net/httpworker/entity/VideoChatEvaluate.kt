/*
 * Holds rating phrases; list is empty, not null, when none arrive.
 */
package com.net.httpworker.entity

/**
 * The phrases a user can rate a video call with.
 */
class VideoChatEvaluate {
    var list: List<Evaluate> = emptyList()

    data class Evaluate(var id: Int = 0, var content: String? = null)
}
