/*
 * Shows a non-cancelable VIP offer dialog with a pulsing highlight, and sends the buyer either to
 * a recharge flow or out through the close button. showPopupWindow puts the caller's source into a
 * bundle under "source", which parseBundle reads back into mSource for later reporting. Product
 * details are fetched from ProductDataSource in initData and fetched again when the send button is
 * tapped. A purchase closes the dialog when goRecharge returns true or when payFinish reports
 * success. Every analytics event passes through trackPayEvent, which tags the event with the popup
 * type.
 */
package com.cb.bunchatstoreui.vip

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.DataReportUtil
import com.cb.bunchatstoreui.BaseChargeDialog
import com.cb.bunchatstoreui.databinding.DialogChargeWillingnessVipBinding
import com.cb.report.Analytics
import com.cb.store.ProductDataSource
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.PayEvent
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ProductRepo
import kotlin.math.max

class VipWillingnessDialog : BaseChargeDialog() {

    private lateinit var binding: DialogChargeWillingnessVipBinding
    private var mSource: String = ""
    /**
     * Kept so onDestroyView can stop the infinite pulse, because the close button is not the only
     * way the view goes away.
     */
    private var animator: ValueAnimator? = null

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogChargeWillingnessVipBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        // Back press and outside touches are both disabled, so the close button and a purchase are
        // the only ways this code dismisses the dialog.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        val animator = ValueAnimator.ofFloat(0.8f, 1.0f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            // Fades as the fraction grows but never drops below 0.2; for example, fraction 0.5
            // gives alpha 0.5 and fraction 0.9 gives max(0.1, 0.2) = 0.2.
            val alpha = max(1 - it.animatedFraction, 0.2f)
            binding.animView.scaleX = value
            binding.animView.scaleY = value
            binding.animView.alpha = alpha
        }
        animator.duration = 500
        animator.repeatMode = ValueAnimator.REVERSE
        // The pulse repeats until the close button cancels it or the dialog's view is destroyed.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        this.animator = animator
        binding.ivClose.setOnClickListener {
            animator.cancel()
            listener?.closeDialog()
            trackPayEvent("pop_recharge_close")
            dismissDialog()
        }
        binding.btnSend.setOnClickListener {
            // The product is looked up again at tap time, and if it is null the tap does nothing.
            val product = ProductDataSource.getVipWillingnessProduct()
            product?.apply { goChargeProduct(this) }
        }
    }

    override fun initData() {
        val product: Product? = ProductDataSource.getVipWillingnessProduct()

        binding.tvPrice.text = "${product?.display_unit}${product?.display_price}"
        binding.tvDiscount.text = product?.name.toString()
        // The bonus label starts hidden and is shown only when a product with a non-empty
        // bonus_describe exists.
        binding.tvBouns.gone()
        if (product != null && !TextUtils.isEmpty(product.bonus_describe)) {
            binding.tvBouns.visible()
            binding.tvBouns.text = product.bonus_describe.toString()
        }
        binding.tvNormalPrice.text =
            "normaily ${product?.display_unit}${product?.original_price}"
        binding.tvNormalPrice.paint.isAntiAlias = true
        // Adds the strike-through flag to the existing flags with a bitwise or, so the other flags
        // stay set.
        binding.tvNormalPrice.paint.flags = binding.tvNormalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        ProductDataSource.getPaymentWays(null)
    }

    override fun getDialogWidthRate(): Float {
        return 0.9f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animator?.cancel()
    }


    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    /**
     * Notifies the listener, records the continue event and the source, then dismisses only if
     * goRecharge returns true; otherwise the dialog stays open and waits for payFinish.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    override fun reportCallLocation() {
    }

    private fun trackPayEvent(eventName: String) {
        // The item name and price come from coinWillingnessProduct, and when it is null those
        // fields are left as getPayEventValue returned them.
        val coinProduct = ProductDataSource.coinWillingnessProduct
        val payEvent: PayEvent = getPayEventValue()
        payEvent.pop_type = "will_vip_sku_popup"
        if (coinProduct != null) {
            payEvent.item_name = coinProduct.name
            payEvent.item_money_amount = coinProduct.goo_price
        }
        Analytics.track(eventName, payEvent.toMap())
    }

    /**
     * 显示弹框
     */
    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        ProductRepo.reportVipPopupShow()
    }

}
