/*
 * Holds an anchor's like count, 0 when the response omits it.
 */
package com.net.httpworker.entity

/**
 * An anchor's public counters; like is how many users like her.
 */
class ProfileBean {
    var like: Int = 0
}
