/*
 * A dialog that offers the single product held in ProductDataSource.coinWillingnessProduct, with a
 * view that pulses without stopping. The user cannot dismiss it by pressing back or tapping
 * outside it. initData fills in the price, name, bonus and discount from that product and asks
 * ProductDataSource for payment ways. The buy button tracks an event and starts the recharge. The
 * dialog closes itself when goRecharge returns true or when payFinish reports success.
 * onDestroyView cancels the animator that initView started.
 */
package com.cb.bunchatstoreui.coin

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.DataReportUtil
import com.cb.bunchatstoreui.BaseChargeDialog
import com.cb.bunchatstoreui.R
import com.cb.bunchatstoreui.databinding.DialogChargeWillingnessCoinBinding
import com.cb.report.Analytics
import com.cb.store.ProductDataSource
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ProductRepo

class CoinWillingnessDialog : BaseChargeDialog() {

    private var dialogBinding: DialogChargeWillingnessCoinBinding? = null
    private var mSource: String = ""
    /**
     * Kept so that onDestroyView can cancel the infinite animation.
     */
    private var animator: ValueAnimator? = null

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeWillingnessCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        dialogBinding?.closeBtn?.setOnClickListener {
            trackPayEvent("pop_recharge_close")
            listener?.closeDialog()
            dismissDialog()
        }
        dialogBinding?.buyBtn?.setOnClickListener {
            trackPayEvent("pop_recharge_continue")
            // If no product is stored, the continue event is still tracked but nothing is charged.
            ProductDataSource.coinWillingnessProduct?.let { goChargeProduct(it) }
        }

        val animator = ValueAnimator.ofFloat(0.8f, 1f)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // The scale runs from 0.8 to 1 as the alpha fades but never drops below 0.2. At
            // fraction 0.5 the scale is 0.9 and alpha 0.5; at 0.9 alpha is held at 0.2.
            val alpha = Math.max(1 - animation.animatedFraction, 0.2f)
            dialogBinding?.animView?.scaleX = value
            dialogBinding?.animView?.scaleY = value
            dialogBinding?.animView?.alpha = alpha
        }
        animator.duration = 500
        // REVERSE with INFINITE repeats makes the view pulse back and forth until the dialog's
        // view is destroyed.
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        this.animator = animator
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the infinite repeats, so the update listener stops writing to the
        // binding's view.
        animator?.cancel()
    }

    override fun initData() {
        val product = ProductDataSource.coinWillingnessProduct
        // The unit and price are joined with no space before being put into only_price: "$" and
        // "0.99" give "$0.99".
        dialogBinding?.priceTv?.text = context?.getString(
            R.string.only_price,
            "${product?.display_unit}${product?.display_price}"
        )
        dialogBinding?.productTv?.text = product?.name
        dialogBinding?.giveProductTv?.text = product?.bonus_describe
        if (product?.discount.isNullOrEmpty()) {
            // INVISIBLE, unlike GONE, keeps the label's space, so the layout does not shift when
            // there is no discount.
            dialogBinding?.discountTv?.visibility = View.INVISIBLE
        } else {
            dialogBinding?.discountTv?.visibility = View.VISIBLE
            dialogBinding?.discountTv?.text = product?.discount
        }

        ProductDataSource.getPaymentWays(null)
    }

    override fun payFinish(successful: Boolean) {
        // Only a successful payment closes the dialog; after a failure it stays open.
        if (successful) {
            dismissDialog()
        }
    }

    private fun trackPayEvent(eventName: String) {
        // The shared product is read at each call. If it is null, the item fields stay as
        // getPayEventValue returned them.
        val product = ProductDataSource.coinWillingnessProduct
        val payEventValue = getPayEventValue()
        payEventValue.pop_type = "will_coin_sku_popup"
        product?.apply {
            payEventValue.item_name = name
            payEventValue.item_money_amount = goo_price
        }
        Analytics.track(eventName, payEventValue.toMap())
    }

    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        // The dialog is dismissed only when goRecharge returns true.
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    override fun getDialogWidthRate(): Float = ViewGroup.LayoutParams.MATCH_PARENT.toFloat()

    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        ProductRepo.reportDiamondPopupShow()
    }

    /**
     * Unlike CoinChargeDialog, this dialog reports no call location.
     */
    override fun reportCallLocation() {}

}
