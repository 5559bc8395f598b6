/*
 * Holds one label by id and a non-null default name.
 */
package com.net.httpworker.entity

class LabelSub {
    var id: Int = 0
    var name: String = ""
}
