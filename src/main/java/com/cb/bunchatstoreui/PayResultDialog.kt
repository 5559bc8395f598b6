/*
 * Shows a dialog with the outcome of a payment, built from a result code and a prepared order id.
 * showResultDialog packs both values into a bundle, and parseBundle reads them back. initData then
 * calls resetUI, which picks the icon, texts, back-button visibility and button margins. On
 * failure, confirm opens the order detail page; otherwise it closes the dialog. closeUI also
 * finishes the host when the host is a PaymentActivity.
 */
package com.cb.bunchatstoreui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.cb.bunchatstoreui.databinding.DialogPayStatusBinding
import com.cb.bunchatstoreui.pay.PaymentActivity
import com.cb.router.RouteHelper
import com.library.common.orderDetailUrl
import com.library.common.base.BaseCenterDialog
import com.library.common.utils.UIUtils

class PayResultDialog : BaseCenterDialog() {

    private var viewBinding: DialogPayStatusBinding? = null

    companion object {
        /**
         * Only 1 gives the success layout in resetUI; for example, a value of 2 shows the failure
         * layout, but confirm then takes the closeUI branch because it is not PAY_FAIL.
         */
        const val PAY_SUCCESS = 1
        const val PAY_FAIL = 0
    }

    /**
     * Stays PAY_FAIL when there is no bundle or no "payResult" key.
     */
    private var payResult = PAY_FAIL

    private var prepareOrder = ""

    override fun parseBundle(bundle: Bundle?) {
        bundle?.let {
            payResult = it.getInt("payResult", PAY_FAIL)
            // toString on a missing string gives "null", so prepareOrder is never null.
            prepareOrder = it.getString("prepareOrder").toString()
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflates with the dialog's own layoutInflater and does not attach the view to container.
        viewBinding = DialogPayStatusBinding.inflate(layoutInflater)
        return viewBinding?.root
    }

    override fun initView(rootView: View?) {
        viewBinding?.btnBack?.setOnClickListener { closeUI() }
        viewBinding?.btnConfirm?.setOnClickListener { onConfirmClicked() }

        // The dismiss button only closes the dialog and leaves a PaymentActivity host open.
        viewBinding?.dismissBtn?.setOnClickListener { dismissDialog() }
    }

    private fun onConfirmClicked() {
        if (payResult == PAY_FAIL) {
            // The order detail URL is built from prepareOrder.
            RouteHelper.startWebActivity(orderDetailUrl(prepareOrder), false)
            dismissDialog()
        } else {
            closeUI()
        }
    }

    override fun initData() {
        resetUI(payResult)
    }

    private fun resetUI(payResult: Int) {
        // Storing the value keeps onConfirmClicked consistent with the layout that is shown.
        this.payResult = payResult
        if (payResult == PAY_SUCCESS) {
            viewBinding?.payResultImg?.setImageResource(R.drawable.icon_pay_success)
            viewBinding?.titleTv?.text = context?.getString(R.string.successfully)
            viewBinding?.payResultTv?.text = (context?.getString(R.string.pay_success_dialog_tip))
            viewBinding?.btnBack?.visibility = View.GONE
            viewBinding?.btnConfirm?.text = context?.getString(R.string.confirm)
            // This cast needs btnLayout to sit in a LinearLayout; its margins are changed in
            // place. Success uses 30 dp with the back button hidden, and failure uses 13 dp with
            // both buttons visible.
            val layoutParams = viewBinding?.btnLayout?.layoutParams as (LinearLayout.LayoutParams)
            layoutParams.marginStart = UIUtils.dip2px(context,30f)
            layoutParams.marginEnd = UIUtils.dip2px(context,30f)
        } else {
            viewBinding?.payResultImg?.setImageResource(R.drawable.ic_pay_fail)
            viewBinding?.titleTv?.text = context?.getString(R.string.no_payment)
            viewBinding?.payResultTv?.text = (context?.getString(R.string.pay_fail_dialog_tip))
            viewBinding?.btnBack?.visibility = View.VISIBLE
            viewBinding?.btnConfirm?.text = (context?.getString(R.string.see_detail))
            val layoutParams = viewBinding?.btnLayout?.layoutParams as (LinearLayout.LayoutParams)
            layoutParams.marginStart = UIUtils.dip2px(context,13f)
            layoutParams.marginEnd = UIUtils.dip2px(context,13f)
        }
    }


    private fun closeUI() {
        if (context is PaymentActivity) {
            (context as PaymentActivity).finish()
        }
        dismissDialog()
    }

    /**
     * The keys written here must match the ones read in parseBundle.
     */
    fun showResultDialog(context: Context?, payResult: Int,prepareOrder: String) {
        val bundle = Bundle()
        bundle.putInt("payResult", payResult)
        bundle.putString("prepareOrder", prepareOrder)
        showDialog(context, bundle)
    }
}
