/*
 * Holds a label group; sub is empty, not null, when none come.
 */
package com.net.httpworker.entity

/**
 * A group of an anchor's labels.
 */
class LabelParent {
    var name: String? = null
    var sub: List<LabelSub> = emptyList()
}
