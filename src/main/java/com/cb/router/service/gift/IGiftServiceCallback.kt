/*
 * Receives the gift dialog's choices: a gift and a count to send, or a recharge request.
 */
package com.cb.router.service.gift

import com.net.httpworker.entity.GiftsBean

interface IGiftServiceCallback {
    fun onSendGiftBean(count: Int, bean: GiftsBean?)
    fun goReCharge()
}
