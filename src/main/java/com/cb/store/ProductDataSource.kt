/*
 * A process-wide cache of store data from ProductRepo, so presenters can read it after their own
 * load finishes. Each load sends one request, updates its fields on success and always invokes the
 * callback; callers then read the getters. A failed load leaves earlier values in place, and
 * nothing here resets the cache.
 */
package com.cb.store

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.repository.ProductRepo

/**
 * The store data the screens and popups share: the payment methods last loaded, the diamond and
 * VIP offers, and the first-charge packs (a pack with days also grants VIP).
 */
object ProductDataSource {
    /** Product types of the offers. */
    private const val DIAMOND_OFFER = 3
    private const val VIP_OFFER = 4

    /**
     * The last non-empty payment list. VipPresenter refreshes it for the popup without a callback.
     */
    var payments: List<Payment>? = null

    var coinWillingnessProduct: Product? = null

    private var vipWillingnessProduct: Product? = null

    private var firstChargeProducts: List<Product>? = null

    fun getVipWillingnessProduct(): Product? = vipWillingnessProduct

    fun getFirstChargeProductList(): List<Product>? = firstChargeProducts

    /** The first-charge pack of diamonds, offered to a user who has never paid. */
    fun getNewUserProduct(): Product? = firstChargeProducts?.firstOrNull { it.days == 0 }

    /** The first-charge pack that grants VIP days. */
    fun getFirstChargeVipProduct(): Product? = firstChargeProducts?.firstOrNull { it.days > 0 }

    /**
     * Reloads the payment methods; a non-empty answer replaces [payments]. The callback gets a
     * copy it may change, or null when nothing could be loaded.
     */
    fun getPaymentWays(callback: ((MutableList<Payment>?) -> Unit)?) {
        ProductRepo.paymentList(object : BaseObserver<MutableList<Payment>>() {
            override fun onSuccess(response: BaseResponse<MutableList<Payment>>) {
                val list = response.data
                // An empty or missing answer keeps the previous list, e.g. an empty answer after
                // two methods leaves both in payments.
                if (!list.isNullOrEmpty()) {
                    payments = list
                }
                // The copy lets a view remove entries without touching the cached list. An empty
                // answer is passed on as an empty list.
                callback?.invoke(list?.toMutableList())
            }

            override fun onFailure(e: Throwable) {
                callback?.invoke(null)
            }
        })
    }

    /** Loads the diamond and VIP offers, then calls back (also when they could not be loaded). */
    fun loadWillingProducts(callback: (() -> Unit)?) {
        ProductRepo.productList("willing", object : BaseObserver<ProductRepo.ProductList>() {
            override fun onSuccess(response: BaseResponse<ProductRepo.ProductList>) {
                response.data?.list?.let { list ->
                    coinWillingnessProduct = list.firstOrNull { it.type == DIAMOND_OFFER }
                    vipWillingnessProduct = list.firstOrNull { it.type == VIP_OFFER }
                }
                callback?.invoke()
            }

            override fun onFailure(e: Throwable) {
                callback?.invoke()
            }
        })
    }

    /** Loads the first-charge packs (none once the user has paid), then calls back. */
    fun loadFirstChargeProducts(callback: (() -> Unit)?) {
        ProductRepo.productList("first_charge", object : BaseObserver<ProductRepo.ProductList>() {
            override fun onSuccess(response: BaseResponse<ProductRepo.ProductList>) {
                // Present data replaces the list even when its list is null, which then makes both
                // first-charge getters return null.
                response.data?.let { firstChargeProducts = it.list }
                callback?.invoke()
            }

            override fun onFailure(e: Throwable) {
                callback?.invoke()
            }
        })
    }
}
