/*
 * Holds a country filter option; every property may be null.
 */
package com.net.httpworker.entity

/**
 * A country the anchor list can be filtered by.
 */
class CountryBean {
    var code: String? = null
    var name: String? = null
    var icon: String? = null
}
