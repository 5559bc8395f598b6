/*
 * Provides the base for charge dialogs that start a product purchase and react to every payment
 * outcome. goRecharge registers this dialog as ProductPayHelper's launch listener. For role 4 it
 * launches the first payment method at once; for other roles it opens PaymentActivity with all
 * methods. ProductPayHelper then calls launchPayPayment or generatePayFailure, and PayClient
 * reports success, failure or cancel back here. Subclasses decide what happens next through
 * payFinish and reportCallLocation.
 */
package com.cb.bunchatstoreui

import com.cb.bunchatbaseres.LoadingBarHelper
import com.cb.bunchatstoreui.listener.ChargeDialogListener
import com.cb.bunchatstoreui.pay.NewWebPayActivity
import com.cb.bunchatstoreui.pay.PaymentActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.pay.PayResultCallback
import com.cb.store.ProductDataSource
import com.cb.store.ProductPayHelper
import com.library.common.base.BaseCenterDialog
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.entity.Product

abstract class BaseChargeDialog : BaseCenterDialog(), PayResultCallback,
    ProductPayHelper.LaunchPayPayment {

    var listener: ChargeDialogListener? = null

    fun setChargeListener(listener: ChargeDialogListener?) {
        this.listener = listener
    }

    /**
     * 检查支付方式是否可用
     * @param product
     * @return boolean 是否支持下一步操作
     */
    fun goRecharge(source: String, product: Product): Boolean {
        // Registration comes before the payments check, so this dialog stays the listener even
        // when false is returned.
        ProductPayHelper.get().setLaunchPayPaymentListener(this)
        //数据源
        val payments = ProductDataSource.payments
        // With no payment methods nothing is launched and false is returned.
        if (payments.isNullOrEmpty()) return false
        // Role 4 pays with payments[0] and returns false; other roles open PaymentActivity and
        // return true.
        return if (UserManager.instance().getRole() == 4) {
            ProductPayHelper.get().launchPay(source, payments[0], product)
            false
        } else {
            // Product type 1 or 4 counts as VIP; for example, type 2 gives isVIP false.
            val isVIP = product.type == 1 || product.type == 4
            PaymentActivity.start(
                context, product,
                payments.toCollection(ArrayList()), 1, isVIP, source
            )
            true
        }
    }

    /**
     * Performs the same registration as the first step of goRecharge, without starting a payment.
     */
    fun setLaunchPayPaymentListener() {
        ProductPayHelper.get().setLaunchPayPaymentListener(this)
    }

    override fun launchPayPayment(pay: Pay) {
        LoadingBarHelper.hide()
        // When the dialog is no longer attached, activity is null and no payment is launched,
        // although the loading bar is already hidden.
        activity?.let {
            PayClient.get().launchPay(it, pay, this@BaseChargeDialog, NewWebPayActivity::class.java)
        }
    }

    override fun generatePayFailure() {
        LoadingBarHelper.hide()
    }

    /**
     * 支付结果查询
     *
     * @param successful true: 支付确认  false:支付取消
     * @param orderId 预下单订单ID
     */
    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        LoadingBarHelper.hide()
        // successful true maps to PAY_SUCCESS and false maps to PAY_FAIL; the order id must be
        // non-null.
        PayResultDialog().showResultDialog(
            context,
            if (successful) PayResultDialog.PAY_SUCCESS else PayResultDialog.PAY_FAIL, orderId!!
        )
    }

    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        // The bar is hidden and then shown again with the payment tip while the order query runs.
        LoadingBarHelper.hide()
        LoadingBarHelper.setText(R.string.payment_now_tip)
        LoadingBarHelper.show(this)
        //主动查询支付结果
        ProductPayHelper.get().querySuccessOrder(payMethod, 1, orderNo!!, extra!!)
        // payFinish(true) runs right after the query starts, without waiting for its result.
        payFinish(true)
    }

    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        // Fail and cancel both show extra in a toast, report the call location and finish with
        // false.
        CommonToast.makeText().show("onPayFail:$extra")
        reportCallLocation()
        payFinish(false)
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show("onPayCancel:$extra")
        reportCallLocation()
        payFinish(false)
    }

    abstract fun payFinish(successful: Boolean)

    abstract fun reportCallLocation()
}
