/*
 * Store requests: product lists per scene, payment methods, order creation and lookup, the card-ad
 * check and popup-show reports. A purchase passes through three of them in order. productList
 * supplies the product id, and createOrder takes it with a settle_style and answers with an
 * order_no and pay_url. queryOrder is then asked with that order_no until paid comes back true.
 * All but the popup reports go through HttpClient.request with no owner.
 */
package com.net.httpworker.repository

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.http.HttpClient
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

object ProductRepo {

    interface Api {
        @POST("api/report/popup_show")
        fun reportPopupShow(@Body body: RequestBody): Observable<BaseResponse<Any>>

        @POST("api/store/product/list")
        fun productList(@Body body: RequestBody): Observable<BaseResponse<ProductList>>

        @POST("api/store/payment/list")
        fun paymentList(@Body body: RequestBody): Observable<BaseResponse<MutableList<Payment>>>

        @POST("api/store/order/create")
        fun createOrder(@Body body: RequestBody): Observable<BaseResponse<Order>>

        @POST("api/store/order/query")
        fun queryOrder(@Body body: RequestBody): Observable<BaseResponse<Order>>

        @POST("api/store/card/ad_show")
        fun cardAdShow(@Body body: RequestBody): Observable<BaseResponse<AdShow>>
    }

    /** A product list; show_ad: leaving the store shows an ad. */
    class ProductList {
        var list: MutableList<Product>? = null
        var show_ad: Boolean = false
    }

    /** An order: pay_url (created orders) is the web checkout page; paid (queried orders). */
    class Order {
        var order_no: String? = null
        /**
         * The payment method the order was created with, as passed to createOrder.
         */
        var settle_style: Int = 0
        var pay_url: String? = null
        var paid: Boolean = false
    }

    class AdShow {
        var show: Boolean = false
    }

    private fun api(): Api = HttpClient.create(Api::class.java)

    /**
     * Both report wrappers funnel into reportPopupShow with a fixed popup name.
     */
    fun reportDiamondPopupShow() = reportPopupShow("diamond")

    fun reportVipPopupShow() = reportPopupShow("vip")

    // Fire and forget: neither the answer nor an error is looked at.
    private fun reportPopupShow(popup: String) {
        // Builds the service directly rather than through api() and subscribes on the io
        // scheduler, so the call leaves the calling thread. The empty error lambda keeps RxJava
        // from passing a failure to its global error handler.
        HttpClient.create(Api::class.java).reportPopupShow(params("popup" to popup))
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * The products of a scene: coin_store (the diamond offer first, then the packs), coin_popup,
     * vip_store, vip_popup, willing (the diamond and VIP offers) or first_charge.
     */
    fun productList(scene: String, observer: BaseObserver<ProductList>) {
        HttpClient.request(api().productList(params("scene" to scene)), null, observer)
    }

    fun paymentList(observer: BaseObserver<MutableList<Payment>>) {
        HttpClient.request(api().paymentList(params()), null, observer)
    }

    /** An unpaid order for the product, to be paid with the method (settle_style). */
    fun createOrder(productId: Int, settleStyle: Int, source: String, observer: BaseObserver<Order>) {
        // All three values go in one body: product 12, method 3 and source coin_store give the
        // keys product_id, settle_style and source with 12, 3 and coin_store.
        HttpClient.request(
            api().createOrder(params("product_id" to productId, "settle_style" to settleStyle, "source" to source)),
            null, observer
        )
    }

    /** Whether the order is paid; the server delivers a paid order on its first confirmation. */
    fun queryOrder(orderNo: String, observer: BaseObserver<Order>) {
        HttpClient.request(api().queryOrder(params("order_no" to orderNo)), null, observer)
    }

    /** Whether a rewarded ad for a card may be shown now. */
    fun cardAdShow(scene: String, observer: BaseObserver<AdShow>) {
        HttpClient.request(api().cardAdShow(params("scene" to scene)), null, observer)
    }
}
