/*
 * Shows a VIP purchase dialog: a three-column grid of products above a carousel of banner pages,
 * from which the user picks one product and starts a purchase. showPopupWindow puts the entry
 * source into a bundle, which parseBundle later stores in mSource. getRootView inflates the
 * binding. initView attaches the presenter and wires the close and recharge buttons. initData
 * builds the grid adapter and asks the presenter for products, which come back through
 * onVipProductList. The selection lives in the adapter's selectPos, and both the purchase path and
 * the analytics events read it.
 */
package com.cb.bunchatstoreui.vip

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.cb.base.DataReportUtil
import com.cb.bunchatstoreui.BaseChargeDialog
import com.cb.bunchatstoreui.R
import com.cb.bunchatstoreui.adapter.BannerItemAdapterPop
import com.cb.bunchatstoreui.databinding.DialogChargeVipBinding
import com.cb.report.Analytics
import com.cb.store.IVipView
import com.cb.store.VipPresenter
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.VipBannerDataBean
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.ReportRepo
import com.youth.banner.listener.OnPageChangeListener

/*
VipChargeDialog，引导购买vip的浮层
 */
class VipChargeDialog : BaseChargeDialog(), IVipView {

    /**
     * Set in getRootView; every view access goes through ?., so view work is silently skipped
     * while this is null.
     */
    private var dialogBinding: DialogChargeVipBinding? = null

    private var presenter: VipPresenter? = null

    /**
     * Created in initData and read by the recharge button and by trackPayEvent for the current
     * selection.
     */
    private var adapter: VipDialogAdapter? = null

    private var bannerAdapter: BannerItemAdapterPop? = null

    //进入Vip dialog的来源
    private var mSource = ""

    override fun onVipProductList(products: MutableList<Product>?) {
        // Appends to whatever the adapter already holds instead of replacing it.
        adapter?.addAll(products)
    }


    override fun onPaymentList(payments: MutableList<Payment>?) {

    }

    override fun payFinish(successful: Boolean) {

    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or key leaves an empty source, which is still passed to reporting and
        // goRecharge.
        mSource = bundle?.getString("source") ?: ""
    }


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeVipBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        presenter = ViewModelProvider(this).get(VipPresenter::class.java)
        // Attaching the view lets the presenter deliver product lists back through the IVipView
        // callbacks here.
        presenter?.onAttachView(this)

        // Back press and outside touches are disabled, so the close icon and the purchase path are
        // the only ways out.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        // The close event is tracked before dismissDialog, while the adapter still holds the
        // selected product for the event fields.
        dialogBinding?.ivClose?.setOnClickListener {
            listener?.closeDialog()
            trackPayEvent("pop_recharge_close")
            dismissDialog()
        }


        dialogBinding?.tvRecharge?.setOnClickListener() {
            // Does nothing while no product is selected, for example before the list arrives or
            // when it is empty.
            adapter?.getSelectProduct()?.let {
                goChargeProduct(it)
            }
        }
    }

    override fun initData() {
        val gridLayoutManager = GridLayoutManager(requireContext(), 3);
        dialogBinding?.recyclerView?.layoutManager = gridLayoutManager
        // With a null context the adapter stays null, so products returned later are dropped by
        // the ?. call.
        adapter = context?.let {
            VipDialogAdapter(
                it
            )
        }
        dialogBinding?.recyclerView?.adapter = adapter
        // The request is made after the adapter is attached, so onVipProductList has a list to add
        // to.
        presenter?.getVipProductListForPopup()


        bannerAdapter = context?.let {
            BannerItemAdapterPop(
                VipBannerDataBean.getVipPopupPages(),
                it
            )
        }
        dialogBinding?.banner?.setAdapter(bannerAdapter)
        dialogBinding?.banner?.addBannerLifecycleObserver(this)?.setIndicator(
            dialogBinding?.circleIndicater,
            false
        )?.setCurrentItem(0)

        // Keeps up to five pages on each side of the current one alive, so swiping does not
        // rebuild them.
        dialogBinding?.banner?.viewPager2?.offscreenPageLimit = 5
        dialogBinding?.banner?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The banner adapter runs its animation for each page as it becomes the selected one.
            override fun onPageSelected(position: Int) {
                bannerAdapter?.let {
                    it.doCallAnimate(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    override fun reportCallLocation() {
        // Both callbacks are empty, so the result of this report is ignored.
        ReportRepo.reportCallLocation("vip_buy",
            object : BaseObserver<Any>() {
                override fun onFailure(e: Throwable?) {}
                override fun onSuccess(baseResponse: BaseResponse<Any>?) {
                }
            })
    }

    /**
     * 购买选中的商品
     */
    private fun goChargeProduct(product: Product) {
        // Notifies the listener, logs the continue event and the buy click, then hands the product
        // and source to the base recharge flow.
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        goRecharge(mSource, product)
    }


    override fun getDialogWidthRate(): Float {
        // Returned to the base class as the dialog's width rate.
        return 0.9f
    }

    private fun trackPayEvent(eventName: String) {
        val payEvent = getPayEventValue()
        payEvent.pop_type = "main_vip_sku_popup"
        // Item name and price are filled only when a product is selected; otherwise the event
        // carries just pop_type and the defaults from getPayEventValue.
        adapter?.let { it ->
            it.getSelectProduct()?.let {
                payEvent.item_name = it.name
                payEvent.item_money_amount = it.goo_price
            }
        }
        Analytics.track(eventName, payEvent.toMap())
    }

    fun showPopupWindow(context: Context, source: String?){
        val bundle = Bundle()
        // The source travels in the bundle so that parseBundle can read it when the dialog is
        // built.
        bundle.putString("source", source)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        ProductRepo.reportVipPopupShow()
    }


    inner class VipDialogAdapter(context: Context) : BaseRVAdapter<Product>(context) {
        /**
         * Index into mList. It starts at 0, so the first product is selected as soon as the list
         * loads.
         */
        private var selectPos = 0

        /**
         * 获取目前选中的商品
         */
        fun getSelectProduct(): Product? {
            // Returns null for an empty list or an out-of-range index, so callers never read past
            // mList.
            if (mList == null || mList.isEmpty()) {
                return null
            }
            return if (selectPos < 0 || selectPos >= mList.size) {
                null
            } else mList[selectPos]
        }


        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_product_vip_dialog
        }

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val product = mList[position]
            val itemRoot = holder?.getView(R.id.rl_item_root) as RelativeLayout?
            val tvProductName = holder?.getView(R.id.tv_product_name) as TextView?
            val tvPrice = holder?.getView(R.id.tv_price) as TextView?
            val tvCoins = holder?.getView(R.id.tv_coins) as TextView?
            val tvTimeUnit = holder?.getView(R.id.tv_time_unit) as TextView?
            val tvDiamondsDiscount =
                holder?.getView(R.id.tv_diamonds_discount) as TextView?

            itemRoot?.isSelected = selectPos == position

            // A non-empty name is split on spaces. For example, "1 Month" gives the name "1" and
            // the unit "Month", while "Weekly" gives "Weekly" and an empty unit.
            val productName = if (TextUtils.isEmpty(product?.name)) {
                "${product?.name}"
            } else {
                product?.let { it.name!!.split(" ") }?.get(0)!!
            }
            val timeUnit = if (TextUtils.isEmpty(product?.name)) {
                ""
            } else {
                val list = product?.let { it.name!!.split(" ")}
                if((list?.size?: 0) > 1){
                    list?.get(1)!!
                }else{
                    ""
                }
            }
            tvProductName?.text = productName
            tvTimeUnit?.text = timeUnit



            // coins的显示逻辑
            if (product!!.bonus == 0) {
                tvCoins?.visibility = View.INVISIBLE
                tvCoins?.text = "+ ${product!!.bonus} coins"
            } else {
                tvCoins?.visibility = View.VISIBLE
                tvCoins?.text = "+ ${product!!.bonus} coins"
            }

            tvDiamondsDiscount?.visibility = View.VISIBLE
            tvDiamondsDiscount?.text = "50% discount"
            // 折扣显示逻辑 diamondsDiscount
            if (product!!.discount!!.contains("%")) {
                tvDiamondsDiscount?.visibility = View.VISIBLE
                tvDiamondsDiscount?.text =
                    product!!.discount!!.substring(0, product!!.discount!!.indexOf("%"))
            } else {
                tvDiamondsDiscount?.visibility = View.INVISIBLE
            }

            // Unit and price are joined with no space, so "$" and "9.99" show as "$9.99".
            tvPrice?.text = "${product!!.display_unit}${product!!.display_price}"

            // The selected cell gets the yellow discount style and every other cell gets the
            // purple one.
            if (selectPos == position) {
                tvDiamondsDiscount?.setBackgroundResource(R.drawable.shape_vip_store_discount)
                tvDiamondsDiscount?.setTextColor(mContext.getResources().getColor(R.color.yellow))
            } else {
                tvDiamondsDiscount?.setBackgroundResource(R.drawable.shape_vip_store_discount_nomal)
                tvDiamondsDiscount?.setTextColor(mContext.getResources().getColor(R.color.purple2))
            }

            // A tap stores the position, clears the checked flag on every product, sets it on the
            // tapped one, and rebinds all cells so the highlight and discount style move together.
            itemRoot?.setOnClickListener {
                if (adapter?.mList == null) return@setOnClickListener
                val list = adapter?.mList as List<Product>
                val product = adapter?.mList!![position]
                selectPos = position
                list.forEach { it.setChecked(false) }
                product.setChecked(true)
                adapter?.notifyDataSetChanged()
            }

        }

    }
}
