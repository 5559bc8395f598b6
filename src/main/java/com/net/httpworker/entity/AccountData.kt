/*
 * A mutable holder; every count reads 0 until something assigns it.
 */
package com.net.httpworker.entity

/**
 * The user's account in a chat: balances and the free messages left.
 */
class AccountData {
    var diamonds: Int = 0
    var card_num: Int = 0
    var free_msg_num: Int = 0
}
