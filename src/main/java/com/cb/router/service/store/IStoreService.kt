/*
 * Router-provided contract. Each show call takes the opening Context, and most also take a from
 * code and an optional IStoreCallback that receives the dialog's result.
 */
package com.cb.router.service.store

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.Product

/**
 * The store module's charge dialogs, opened from other modules.
 */
interface IStoreService : IProvider {
    /**
     * The first-charge products, or null.
     */
    fun getFirstChargeProductList(): List<Product>?
    fun showVipChargeDialog(context: Context, from: Int, callback: IStoreCallback?)
    fun showCoinChargeDialog(context: Context, from: Int, callback: IStoreCallback?)
    fun showNewUserDialog(context: Context, from: Int, callback: IStoreCallback?)
    fun showFirstChargeVipDialog(context: Context, from: Int, callback: IStoreCallback?)
    fun showVipWillingDialog(context: Context, from: Int, callback: IStoreCallback?)
    fun showDiamondWillingDialog(context: Context, from: Int, callback: IStoreCallback?)
    /**
     * Takes an isShowAd flag where the other dialogs take a from code.
     */
    fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?)
    /**
     * Has no callback; code is passed straight through to the dialog.
     */
    fun showPayInsufficientDialog(context: Context, code: String)
}
