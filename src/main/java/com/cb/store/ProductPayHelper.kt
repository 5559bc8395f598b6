/*
 * A process-wide singleton that drives a purchase in two server steps. launchPay creates an order
 * and hands it to the checkout as a Pay, and querySuccessOrder later asks whether it was paid.
 * Both steps answer through one shared listener, so a screen must register before calling, and the
 * latest registration wins. Answers that arrive with no listener set are dropped.
 */
package com.cb.store

import com.cb.pay.Pay
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.repository.ProductRepo

/**
 * Creates orders for the screen that is paying and confirms them with the server. The screen
 * registered last hears the answers.
 */
class ProductPayHelper private constructor() {

    interface LaunchPayPayment {
        /** The order exists and goes to its checkout. */
        fun launchPayPayment(pay: Pay)

        /** No order could be made. */
        fun generatePayFailure()

        /** The server's word on a checked-out order; only a paid order counts as successful. */
        fun queryOrderResult(successful: Boolean, orderId: String?)
    }

    companion object {
        private val helper by lazy { ProductPayHelper() }

        @JvmStatic
        fun get(): ProductPayHelper = helper
    }

    /**
     * A single slot: setting a new listener replaces the old one, and setting null stops delivery.
     */
    private var listener: LaunchPayPayment? = null

    fun setLaunchPayPaymentListener(listener: LaunchPayPayment?) {
        this.listener = listener
    }

    fun launchPay(source: String?, payment: Payment, product: Product) {
        // A null source is sent as an empty string.
        ProductRepo.createOrder(product.id, payment.settle_style, source ?: "", object : BaseObserver<ProductRepo.Order>() {
            override fun onSuccess(response: BaseResponse<ProductRepo.Order>) {
                val order = response.data
                val orderNo = order?.order_no
                // An order without an order number counts as a failure, even though the request
                // succeeded.
                if (orderNo == null) {
                    listener?.generatePayFailure()
                } else {
                    listener?.launchPayPayment(Pay(orderNo, order.settle_style, order.pay_url))
                }
            }

            override fun onFailure(e: Throwable) {
                listener?.generatePayFailure()
            }
        })
    }

    /** Asks the server whether the order the checkout reported paid really is paid. */
    fun querySuccessOrder(payMethod: Int, productType: Int, orderNo: String?, extra: String?) {
        // A null order number is queried as the empty string and reported back as the empty
        // string.
        val order = orderNo ?: ""
        ProductRepo.queryOrder(order, object : BaseObserver<ProductRepo.Order>() {
            override fun onSuccess(response: BaseResponse<ProductRepo.Order>) {
                // Anything but paid == true, including missing data, reports false.
                listener?.queryOrderResult(response.data?.paid == true, order)
            }

            override fun onFailure(e: Throwable) {
                listener?.queryOrderResult(false, order)
            }
        })
    }
}
