/*
 * A recharge dialog that shows the user's coin balance, one highlighted product and a list of more
 * products below it. The user cannot dismiss it by pressing back or tapping outside it. initView
 * creates the DiamondsPresenter and attaches this dialog as its view. initData and onResume then
 * request the product list, payments and balance through the presenter, and the answers arrive in
 * onDiamondsList and onMyBalance. A tap on the highlighted pack or on any list row goes through
 * goChargeProduct, which tells the listener, sends analytics and calls goRecharge with the source
 * read from the bundle that showPopupWindow builds.
 */
package com.cb.bunchatstoreui.coin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.base.DataReportUtil
import com.cb.bunchatstoreui.BaseChargeDialog
import com.cb.bunchatstoreui.R
import com.cb.bunchatstoreui.databinding.DialogChargeCoinBinding
import com.cb.report.Analytics
import com.cb.store.DiamondsPresenter
import com.cb.store.IDiamondsView
import com.cb.tools.TimeUtils
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.ReportRepo

class CoinChargeDialog : BaseChargeDialog(), IDiamondsView {

    /**
     * Null until getRootView inflates the layout, so every use goes through a safe call.
     */
    private var dialogBinding: DialogChargeCoinBinding? = null
    private var adapter: CoinDialogAdapter? = null
    private var presenter: DiamondsPresenter? = null
    /**
     * Empty when the bundle or its "source" key is missing; it is passed on unchanged to
     * DataReportUtil and goRecharge.
     */
    private var mSource: String = ""
    private var highlightedPack: Product? = null

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // The balance is asked for again on every resume. Before initView has created the
        // presenter, this call does nothing.
        presenter?.getDiamondsNum(requireActivity())
    }

    override fun initView(view: View?) {
        // onAttachView makes this dialog the IDiamondsView that gets the presenter's callbacks,
        // such as onDiamondsList and onMyBalance.
        presenter = ViewModelProvider(this).get(DiamondsPresenter::class.java)
        presenter?.onAttachView(this)

        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        // The close event is tracked before the dialog is dismissed, while the adapter still holds
        // its selected row.
        dialogBinding?.ivClose?.setOnClickListener {
            trackPayEvent("pop_recharge_close")
            listener?.closeDialog()
            dismissDialog()
        }
        dialogBinding?.llNewPack?.setOnClickListener {
            // highlightedPack stays null until onDiamondsList receives a non-empty list, so taps
            // before that do nothing.
            highlightedPack?.let { goChargeProduct(it) }
        }
    }

    override fun initData() {
        // canScrollVertically returns false, so the list never scrolls, and rows below the visible
        // area cannot be reached.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(
            context
        ) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        dialogBinding?.recyclerView?.layoutManager = layoutManager
        // With no context the adapter stays null, and later addAll and getSelectProduct calls do
        // nothing.
        adapter = context?.let { CoinDialogAdapter(it) }
        dialogBinding?.recyclerView?.adapter = adapter

        // Both calls need the presenter from initView; if it is null they are skipped.
        presenter?.getDiamondsListForPopup()
        presenter?.getPayment()
    }

    override fun onMyBalance(balance: Int) {
        dialogBinding?.tvBalance?.text = balance.toString()
    }

    override fun onDiamondsList(products: MutableList<Product>?) {
        // A null or empty list changes nothing, and any pack set earlier stays highlighted.
        if (!products.isNullOrEmpty()) {
            // The first product is shown as the highlighted pack, the rest go to the list
            highlightedPack = products[0]
            dialogBinding?.apply {
                tvCoinSelect.text = highlightedPack?.name
                // The unit and price are joined with no space, so unit "$" and price 4.99 show as
                // "$4.99".
                tvSelectPrice.text =
                    highlightedPack?.display_unit.toString() + highlightedPack?.display_price.toString()
                tvDiamondsDiscount.text = highlightedPack?.describe
            }
            // This changes the caller's list. With 4 products, 1 is highlighted and 3 become rows,
            // so adapter row 0 holds products[1].
            products.removeAt(0)
            adapter?.addAll(products)
        }
    }

    /**
     * Payment results do nothing here, so the dialog stays open after a purchase.
     */
    override fun payFinish(successful: Boolean) {

    }

    override fun onCoinWillingnessProduct(product: Product?) {
    }

    override fun onFirstChargePackage(product: Product?) {
    }

    override fun onNewUserPackage(product: Product?) {
    }

    override fun onPaymentList(payments: MutableList<Payment>?) {
    }

    override fun reportCallLocation() {
        // Reports the "gold_buy" location and ignores both success and failure.
        ReportRepo.reportCallLocation("gold_buy", object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    inner class CoinDialogAdapter constructor(context: Context) :
        BaseRVAdapter<Product>(context) {
        /**
         * Index into mList. It is set on each row tap and read by getSelectProduct.
         */
        private var selectPos: Int = 0

        fun getSelectProduct(): Product? {
            // Returns null both for an empty list and for an index outside it, so callers get null
            // instead of an exception.
            if (mList.isNullOrEmpty()) return null
            return if (selectPos < 0 || selectPos >= mList.size) null
            else mList[selectPos]
        }

        override fun getLayoutId(viewType: Int): Int = R.layout.item_product_coin_dialog

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val product = mList[position]
            holder?.apply {
                val itemView = getView(R.id.itemview) as RelativeLayout?
                val productNameTv = getView(R.id.tv_product_name) as TextView
                val discountTv = getView(R.id.tv_discount) as TextView
                val priceTv = getView(R.id.tv_price) as TextView
                product?.apply {
                    productNameTv.text = product.name.toString()
                    // The label is hidden only when there is no discount text and days <= 0. If
                    // days > 0 it wins: days 30 with discount "20%" shows getVipInterval(30).
                    if (product.discount.isNullOrEmpty() && product.days <= 0) {
                        discountTv.visibility = View.GONE
                    } else {
                        discountTv.visibility = View.VISIBLE
                        if (product.days > 0)
                            discountTv.text = TimeUtils.getVipInterval(product.days)
                        else
                            discountTv.text = product.discount
                    }
                    priceTv.text = product.display_unit.toString() + product.display_price.toString()
                }

                itemView?.setOnClickListener {
                    // The tapped row is saved first, so a later trackPayEvent call with no product
                    // (such as on close) reports this row.
                    selectPos = position
                    notifyItemRangeChanged(0, itemCount)
                    goChargeProduct(product)
                }
            }
        }
    }

    private fun goChargeProduct(product: Product) {
        // The event is tracked with the product passed in, not the selected row. goRecharge's
        // result is ignored, so the dialog stays open.
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue", product)
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        goRecharge(mSource, product)
    }

    private fun trackPayEvent(eventName: String, product: Product? = adapter?.getSelectProduct()) {
        val payEventValue = getPayEventValue()
        payEventValue.pop_type = "main_coin_sku_popup"
        // Without a product, the adapter's selected row is reported. selectPos starts at 0, so
        // before any tap this is the first row of the list, which is the second product received,
        // not the highlighted pack. With no adapter or an empty list, the item fields stay as
        // getPayEventValue returned them.
        product?.apply {
            payEventValue.item_name = name
            payEventValue.item_money_amount = goo_price
        }
        Analytics.track(eventName, payEventValue.toMap())
    }

    override fun getDialogWidthRate(): Float {
        // MATCH_PARENT is -1, so this returns -1f.
        return ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
    }

    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)
        // This is tracked right after showDialog. If the adapter or its list is not ready yet, the
        // event has no item fields.
        trackPayEvent("pop_recharge")
        ProductRepo.reportDiamondPopupShow()
    }

}
