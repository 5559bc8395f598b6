/*
 * Holds one programme's id, nullable name and icon, and int price.
 */
package com.net.httpworker.entity

/**
 * A programme an anchor offers, bought with diamonds.
 */
class ProgramList {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var price: Int = 0
}
