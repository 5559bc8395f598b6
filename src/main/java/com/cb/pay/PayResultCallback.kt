/*
 * PayClient calls onPaySuccess when the provider reports the order paid, and onPayCancel
 * otherwise.
 */
package com.cb.pay

/**
 * The end of a checkout: payMethod is the payment's settle_style, orderNo the order handed to the
 * checkout and extra the provider's message. Success means only that the provider says it was
 * paid; the order is then confirmed with the server.
 */
interface PayResultCallback {
    fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?)
    fun onPayFail(payMethod: Int, orderNo: String?, extra: String?)
    fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?)
}
