/*
 * A mutable holder; resource stays null until something assigns it.
 */
package com.net.httpworker.entity

/**
 * One album image of an anchor; resource is its URL.
 */
class AlbumBean {
    var id: Int = 0
    var resource: String? = null
}
