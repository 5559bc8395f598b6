package com.net.httpworker.entity

import java.io.Serializable

/**
 * A video to play after a blur card is unlocked, with its anchor and counters. fromMessage marks
 * the video of the tapped message.
 */
data class BlurMsgVideoEntity(
    var videoId: Int = 0,
    var cover: String = "",
    var anchorAvatar: String? = null,
    var anchorName: String? = null,
    var likeNum: Int = 0,
    var playNum: Int = 0,
    var commentNum: Int = 0,
    var isLiked: Boolean = false,
    var anchorId: String = "",
    var fromMessage: Boolean = false
) : Serializable
