/*
 * Routes requests from other modules to the store popups. Each public show method turns its
 * numeric from into the source string and delegates to a private helper. Each helper builds a
 * fresh dialog, wraps the optional IStoreCallback as a ChargeDialogListener and shows it. The
 * first-charge and willingness helpers wait for their product list to load and check the product
 * first, so their popups appear later or not at all. The VIP and diamond charge popups show at
 * once.
 */
package com.cb.bunchatstoreui.service

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bunchatstoreui.FirstChargeDialog
import com.cb.bunchatstoreui.card.InsufficientBalanceDialog
import com.cb.bunchatstoreui.coin.CoinChargeDialog
import com.cb.bunchatstoreui.coin.CoinWillingnessDialog
import com.cb.bunchatstoreui.listener.ChargeDialogListener
import com.cb.bunchatstoreui.vip.VipChargeDialog
import com.cb.bunchatstoreui.vip.VipWillingnessDialog
import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService
import com.cb.store.ProductDataSource
import com.net.httpworker.entity.Product

/**
 * The store's popups for other modules. [from] (and the code of showPayInsufficientDialog) is
 * passed on as the popup's source. Offers are loaded before their popup shows, and a popup whose
 * offer the server does not give is not shown.
 */
@Route(path = "/store/service")
class StoreServiceImpl : IStoreService {

    /**
     * Starts loading the first-charge products when the service is created, without waiting for
     * the result.
     */
    override fun init(context: Context?) {
        ProductDataSource.loadFirstChargeProducts(null)
    }

    override fun getFirstChargeProductList(): List<Product>? = ProductDataSource.getFirstChargeProductList()

    /**
     * from only changes type; for example, 3 is passed on as the source "3".
     */
    override fun showVipChargeDialog(context: Context, from: Int, callback: IStoreCallback?) =
        showVipCharge(context, from.toString(), callback)

    override fun showCoinChargeDialog(context: Context, from: Int, callback: IStoreCallback?) =
        showCoinCharge(context, from.toString(), callback)

    override fun showNewUserDialog(context: Context, from: Int, callback: IStoreCallback?) =
        showFirstCharge(context, from.toString(), false, callback)

    override fun showFirstChargeVipDialog(context: Context, from: Int, callback: IStoreCallback?) =
        showFirstCharge(context, from.toString(), true, callback)

    override fun showVipWillingDialog(context: Context, from: Int, callback: IStoreCallback?) =
        showVipWilling(context, from.toString(), callback)

    override fun showDiamondWillingDialog(context: Context, from: Int, callback: IStoreCallback?) =
        showDiamondWilling(context, from.toString(), callback)

    /**
     * isShowAd reaches the dialog through its bundle. Unlike the other popups, this one gets no
     * source.
     */
    override fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?) {
        val dialog = InsufficientBalanceDialog()
        dialog.setChargeListener(callback?.asListener())
        dialog.showDialog(context, Bundle().apply { putBoolean("isShowAd", isShowAd) })
    }

    /** The popup of a pay popup code: 8001 VIP, 8002 first-charge VIP, 8101 diamonds, 8202 cards,
     *  8301 new user, 8401 VIP offer, 8402 diamond offer. */
    override fun showPayInsufficientDialog(context: Context, code: String) {
        // Any other code opens nothing. 8202 passes no callback and false for isShowAd; the other
        // branches pass the code itself as the source and no callback.
        when (code) {
            "8001" -> showVipCharge(context, code, null)
            "8002" -> showFirstCharge(context, code, true, null)
            "8101" -> showCoinCharge(context, code, null)
            "8202" -> showInsufficientBalanceDialog(context, false, null)
            "8301" -> showFirstCharge(context, code, false, null)
            "8401" -> showVipWilling(context, code, null)
            "8402" -> showDiamondWilling(context, code, null)
        }
    }

    /**
     * Shows immediately, without loading; a null callback gives the dialog a null listener.
     */
    private fun showVipCharge(context: Context, source: String, callback: IStoreCallback?) {
        val dialog = VipChargeDialog()
        dialog.setChargeListener(callback?.asListener())
        dialog.showPopupWindow(context, source)
    }

    private fun showCoinCharge(context: Context, source: String, callback: IStoreCallback?) {
        val dialog = CoinChargeDialog()
        dialog.setChargeListener(callback?.asListener())
        dialog.showPopupWindow(context, source)
    }

    private fun showFirstCharge(context: Context, source: String, vip: Boolean, callback: IStoreCallback?) {
        // The product is checked inside the load callback, and FirstChargeDialog reads the same
        // getter again in parseBundle, so both see the freshly loaded product. If the server gave
        // none, nothing is shown and the IStoreCallback is never reached.
        ProductDataSource.loadFirstChargeProducts {
            val product = if (vip) ProductDataSource.getFirstChargeVipProduct() else ProductDataSource.getNewUserProduct()
            if (product != null) {
                val dialog = FirstChargeDialog()
                dialog.setChargeListener(callback?.asListener())
                dialog.showPopupWindow(context, source, vip)
            }
        }
    }

    private fun showVipWilling(context: Context, source: String, callback: IStoreCallback?) {
        // Both willingness popups trigger the same load. The VIP one checks
        // getVipWillingnessProduct, and the diamond one checks coinWillingnessProduct.
        ProductDataSource.loadWillingProducts {
            if (ProductDataSource.getVipWillingnessProduct() != null) {
                val dialog = VipWillingnessDialog()
                dialog.setChargeListener(callback?.asListener())
                dialog.showPopupWindow(context, source)
            }
        }
    }

    private fun showDiamondWilling(context: Context, source: String, callback: IStoreCallback?) {
        ProductDataSource.loadWillingProducts {
            if (ProductDataSource.coinWillingnessProduct != null) {
                val dialog = CoinWillingnessDialog()
                dialog.setChargeListener(callback?.asListener())
                dialog.showPopupWindow(context, source)
            }
        }
    }

    /**
     * Always called with a safe call, so a null IStoreCallback leaves the dialog with no listener
     * at all rather than an empty one.
     */
    private fun IStoreCallback.asListener(): ChargeDialogListener {
        val callback = this
        return object : ChargeDialogListener {
            override fun closeDialog() = callback.closeDialog()
            override fun goCharge(product: Product) = callback.goCharge(product)
        }
    }
}
