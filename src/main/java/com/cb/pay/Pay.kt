/*
 * Order data read by PayClient: method WEB (4) opens the web page with payUrl, and every other
 * method goes to Checkout.
 */
package com.cb.pay

/**
 * An order ready for the checkout: its number, the payment method (settle_style: 1 Google Play,
 * 2 UPI, 3 PayTM, 4 web checkout) and its web checkout page.
 */
data class Pay(val orderNo: String, val payMethod: Int, val payUrl: String?) {
    companion object {
        const val WEB = 4
    }
}
