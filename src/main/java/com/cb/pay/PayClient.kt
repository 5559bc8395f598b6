/*
 * Starts the checkout for an order and turns its outcome into a single PayResultCallback call:
 * onPaySuccess when paid, otherwise onPayCancel. A web order is held in one pending slot while its
 * page runs, and finishWebPay reports it only when the order number matches. Other methods report
 * straight from the result lambda of Checkout.open.
 */
package com.cb.pay

import android.app.Activity
import android.content.Intent
import checkout.Checkout

/**
 * Hands an order to its payment provider and reports the end of the checkout. The providers are
 * the checkout stand-in; the web checkout runs in the given page, which reports back through
 * [finishWebPay].
 */
class PayClient private constructor() {

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_ORDER_NO = "order_no"

        /**
         * Created on the first get(); Kotlin's lazy is synchronized by default, so all callers
         * share one instance.
         */
        private val client by lazy { PayClient() }

        @JvmStatic
        fun get(): PayClient = client
    }

    private var webPay: Pair<Pay, PayResultCallback>? = null

    fun launchPay(activity: Activity, pay: Pay, callback: PayResultCallback, webPayActivity: Class<out Activity>) {
        if (pay.payMethod == Pay.WEB) {
            // Launching a second web order replaces the first, so a later finish for the first
            // order is ignored.
            this.webPay = pay to callback
            activity.startActivity(
                Intent(activity, webPayActivity)
                    .putExtra(EXTRA_URL, pay.payUrl)
                    .putExtra(EXTRA_ORDER_NO, pay.orderNo)
            )
        } else {
            Checkout.open(pay.orderNo, pay.payMethod) { paid, message -> report(pay, callback, paid, message) }
        }
    }

    /** The web checkout page of [orderNo] has ended, paid or not. */
    fun finishWebPay(orderNo: String?, paid: Boolean, message: String) {
        val (pay, callback) = webPay?.takeIf { it.first.orderNo == orderNo } ?: return
        // The slot is cleared before reporting, so a repeated finish for the same order reports
        // nothing.
        webPay = null
        report(pay, callback, paid, message)
    }

    /** UPI apps answer through the checkout stand-in, never through an activity result. */
    fun handleUPIResult(requestCode: Int, data: Intent?) {
    }

    /** PayTM answers through the checkout stand-in, never through an activity result. */
    fun handlePayTmResult(requestCode: Int, data: Intent?) {
    }

    private fun report(pay: Pay, callback: PayResultCallback, paid: Boolean, message: String) {
        if (paid) {
            callback.onPaySuccess(pay.payMethod, pay.orderNo, message)
        } else {
            callback.onPayCancel(pay.payMethod, pay.orderNo, message)
        }
    }
}
