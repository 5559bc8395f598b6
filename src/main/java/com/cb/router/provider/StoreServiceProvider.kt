/*
 * Forwards the charge, VIP, diamond and balance dialogs to the store service, looked up by route
 * on first use, passing the context, the from value and the callback as they are given. If the
 * route yields no service, every dialog call does nothing.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService
import com.net.httpworker.entity.Product

object StoreServiceProvider {
    private val service by lazy { RouteHelper.navigation("/store/service") as IStoreService? }

    /**
     * Returns null both when the service is missing and when the service itself returns null, so
     * callers cannot tell the two cases apart.
     */
    fun getFirstChargeProductList(): List<Product>? = service?.getFirstChargeProductList()

    fun showVipChargeDialog(context: Context, from: Int, callback: IStoreCallback?) {
        service?.showVipChargeDialog(context, from, callback)
    }

    fun showCoinChargeDialog(context: Context, from: Int, callback: IStoreCallback?) {
        service?.showCoinChargeDialog(context, from, callback)
    }

    fun showNewUserDialog(context: Context, from: Int, callback: IStoreCallback?) {
        service?.showNewUserDialog(context, from, callback)
    }

    fun showFirstChargeVipDialog(context: Context, from: Int, callback: IStoreCallback?) {
        service?.showFirstChargeVipDialog(context, from, callback)
    }

    fun showVipWillingDialog(context: Context, from: Int, callback: IStoreCallback?) {
        service?.showVipWillingDialog(context, from, callback)
    }

    fun showDiamondWillingDialog(context: Context, from: Int, callback: IStoreCallback?) {
        service?.showDiamondWillingDialog(context, from, callback)
    }

    /**
     * Unlike the other dialogs, this one takes isShowAd instead of from.
     */
    fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?) {
        service?.showInsufficientBalanceDialog(context, isShowAd, callback)
    }

    fun showPayInsufficientDialog(context: Context, code: String) {
        service?.showPayInsufficientDialog(context, code)
    }
}
