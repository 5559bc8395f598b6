/*
 * Holds one broadcast line as nullable strings, any of which may be absent in the response.
 */
package com.net.httpworker.entity

/**
 * One broadcast line: who (nickname, avatar) did what (content), with an icon of the gift or pack.
 */
class BroadcastInfo {
    var type: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var content: String? = null
    var icon: String? = null
}
