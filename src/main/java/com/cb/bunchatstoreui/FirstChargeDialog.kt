/*
 * Shows one first-charge product and starts its purchase. parseBundle runs first and picks the
 * product from ProductDataSource by the vip flag that showPopupWindow put in the bundle. initView
 * then wires the buttons, and initData fills the texts from that same product. Because the product
 * is read only once, in parseBundle, a product loaded afterwards is not picked up. The source
 * string travels with the buy click to the report and to goRecharge.
 */
package com.cb.bunchatstoreui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.DataReportUtil
import com.cb.bunchatstoreui.databinding.DialogFirstChargeBinding
import com.cb.store.ProductDataSource
import com.net.httpworker.entity.Product

/**
 * The first-charge offer: the diamond pack for a new user, or (vip) the pack that grants VIP.
 * The pack must be loaded (ProductDataSource.loadFirstChargeProducts) before the dialog shows.
 */
class FirstChargeDialog : BaseChargeDialog() {

    /**
     * Set in getRootView and null before that, so every use goes through safe calls.
     */
    private var binding: DialogFirstChargeBinding? = null
    private var mSource = ""
    private var product: Product? = null

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
        // A bundle without vip set to true, including a null bundle, falls back to the new user
        // product.
        product = if (bundle?.getBoolean("vip") == true) ProductDataSource.getFirstChargeVipProduct()
        else ProductDataSource.getNewUserProduct()
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogFirstChargeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView(view: View?) {
        // The dialog can then be left only through its buttons or a successful payment.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        binding?.closeBtn?.setOnClickListener {
            listener?.closeDialog()
            dismissDialog()
        }
        // With no product the click does nothing. Otherwise the listener is told first, then the
        // click is reported. The dialog closes only when goRecharge returns true; otherwise it
        // stays open and payFinish decides.
        binding?.buyBtn?.setOnClickListener {
            product?.let {
                listener?.goCharge(it)
                DataReportUtil.onDiamondPaymentBuyClick(mSource)
                if (goRecharge(mSource, it)) {
                    dismissDialog()
                }
            }
        }
    }

    override fun initData() {
        binding?.productTv?.text = product?.name
        binding?.giveProductTv?.text = product?.bonus_describe
        binding?.discountPriceTv?.text = "${product?.display_unit}${product?.display_price}"
        binding?.originPriceTv?.text = "${product?.display_unit}${product?.original_price}"
        // This assigns the flags rather than adding to them, so strike-through becomes the only
        // paint flag on the original price.
        binding?.originPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Requests the payment ways with no callback, so this method does not wait for or use the
        // result.
        ProductDataSource.getPaymentWays(null)
    }

    /**
     * A failed payment leaves the dialog open for another try.
     */
    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    override fun reportCallLocation() {
    }

    /**
     * The source may be null; parseBundle then reads it as an empty string.
     */
    fun showPopupWindow(context: Context, source: String?, vip: Boolean) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putBoolean("vip", vip)
        showDialog(context, bundle)
    }
}
