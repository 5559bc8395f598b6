/*
 * Holds a home tab's id and display name; name may be null.
 */
package com.net.httpworker.entity

/**
 * A tab of the home anchor list.
 */
class HomeLabel {
    var id: Int = 0
    var name: String? = null
}
