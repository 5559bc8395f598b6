/*
 * Binds a list of Product items into selectable purchase rows, with one row marked as selected at
 * a time. selectPos holds the selected index. setSelectPos and row clicks change it, and
 * getSelectProduct reads it back for the caller. onBindItemView fills each row's name, time unit,
 * bonus coins, discount badge and price, then styles the row as selected or unselected by
 * comparing its position with selectPos. A click rebinds every row, so both the old and the new
 * selection redraw.
 */
package com.cb.bunchatstoreui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cb.base.DataReportUtil
import com.cb.bunchatstoreui.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Product

class NormalVipAdapter(context: Context) :
    BaseRVAdapter<Product>(context) {

    /**
     * Index into mList of the highlighted row; it starts at 0, so the first product is selected by
     * default.
     */
    private var selectPos: Int = 0

    fun setSelectPos(pos: Int) {
        // Any out-of-range index falls back to 0, including any index while the list is empty;
        // e.g. pos 5 with 3 items selects item 0.
        selectPos = if (pos < 0 || pos >= mList.size) {
            0
        } else {
            pos
        }
    }

    fun getSelectProduct(): Product? {
        if (mList == null || mList.isEmpty()) {
            return null
        }
        // Returns null rather than throwing when the list has shrunk below a stored selectPos.
        return if (selectPos in mList.indices) mList[selectPos] else null
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_vip_purchase
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val rl_item_root: RelativeLayout? = holder?.getView(R.id.rl_item_root)
        val tvProductName: TextView? = holder?.getView(R.id.tv_product_name)
        val tvProductUnit: TextView? = holder?.getView(R.id.tv_time_unit)
        val tvCoinNum: TextView? = holder?.getView(R.id.tv_coins)
        val tvPrice: TextView? = holder?.getView(R.id.tv_price)
        val tvDiscount: TextView? = holder?.getView(R.id.tv_diamonds_discount)

        val product: Product = mList[position]

        tvProductName?.text = product.name
        tvPrice?.text = "${product.display_unit}${product.display_price}"
        tvCoinNum?.text = product.bonus_describe
        if (product.bonus_describe.isNullOrEmpty()) {
            tvCoinNum?.visibility = View.INVISIBLE
        } else {
            tvCoinNum?.visibility = View.VISIBLE
        }

        // Selected and unselected rows differ in background selected state, badge drawable and the
        // colour of every text view.
        if (selectPos == position) {
            rl_item_root?.isSelected = true
            tvDiscount?.isSelected = true
            tvPrice?.setTextColor(ContextCompat.getColor(mContext, R.color.black3))


            tvDiscount?.setBackgroundResource(R.drawable.shape_vip_store_discount)
            tvDiscount?.setTextColor(mContext.resources.getColor(R.color.yellow))
            tvProductName?.setTextColor(mContext.resources.getColor(R.color.black1))
            tvCoinNum?.setTextColor(mContext.resources.getColor(R.color.purple2))
            tvProductUnit?.setTextColor(mContext.resources.getColor(R.color.black2))

        } else {
            rl_item_root?.isSelected = false
            tvDiscount?.isSelected = false
            tvPrice?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF52E8))


            tvDiscount?.setBackgroundResource(R.drawable.shape_vip_store_discount_nomal)
            tvDiscount?.setTextColor(mContext.resources.getColor(R.color.purple2))
            tvProductName?.setTextColor(mContext.resources.getColor(R.color.white))
            tvCoinNum?.setTextColor(mContext.resources.getColor(R.color.white90))
            tvProductUnit?.setTextColor(mContext.resources.getColor(R.color.white60))
        }

        rl_item_root?.setOnClickListener {
            // position is the value captured when this row was bound; notifying the whole range
            // rebinds every row so the previously selected one loses its highlight.
            selectPos = position
            notifyItemRangeChanged(0, itemCount)
            DataReportUtil.onVipPageItemClick(product.name)
        }

        //填充数据
        if (product.discount.isNullOrEmpty()) {
            tvDiscount?.visibility = View.INVISIBLE
        } else {
            tvDiscount?.visibility = View.VISIBLE
            tvDiscount?.text = product.discount
        }
        //提取商品名称和时间单位
        var productName = product.name.toString()
        var productTimeUnit = ""
        if (!TextUtils.isEmpty(product.name)) {
            // Splits the name on single spaces: the first part becomes the name text, the second
            // the time unit, and any further parts are dropped; e.g. "VIP 30days" shows "VIP" and
            // "30days".
            val productNames = product.name!!.split(" ")
            productName = productNames[0]
            if (productNames.size > 1) {
                productTimeUnit = productNames[1]
            }
        }
        tvProductName?.text = productName
        tvProductUnit?.text = productTimeUnit
        //显示赠送金币
        if (product.bonus == 0) {
            tvCoinNum?.visibility = View.INVISIBLE
        } else {
            tvCoinNum?.visibility = View.VISIBLE
            val bonusText = "+ ${product.bonus} coins"
            tvCoinNum?.text = bonusText
        }

        tvDiscount?.visibility = View.VISIBLE
        tvDiscount?.text = "50% discount"
        //显示折扣
        if (product.discount?.contains("%") == true) {
            tvDiscount?.visibility = View.VISIBLE
            val discountText =
                product.discount!!.substring(0, product.discount!!.indexOf("%"))
            tvDiscount?.text = discountText
        } else {
            tvDiscount?.visibility = View.INVISIBLE
        }
        tvPrice?.text = "${product.display_unit}${product.display_price}"
    }
}
