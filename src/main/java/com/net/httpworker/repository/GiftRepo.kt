/*
 * Two lookups for the gift dialog that take no arguments. Each sends only the common parameters
 * from params and passes the Retrofit Observable to HttpClient.request with no owner, so the
 * answer goes straight to the observer.
 */
package com.net.httpworker.repository

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.http.HttpClient
import com.net.httpworker.entity.FreeGiftData
import com.net.httpworker.entity.GiftsBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Gifts: the list the gift dialog offers and the user's free gift. (A gift is sent and charged as
 * a chat message.)
 */
object GiftRepo {

    interface Api {
        @POST("api/gift/list")
        fun giftList(@Body body: RequestBody): Observable<BaseResponse<List<GiftsBean>>>

        @POST("api/gift/free")
        fun freeGift(@Body body: RequestBody): Observable<BaseResponse<FreeGiftData>>
    }

    /**
     * A fresh service from HttpClient.create on each request; nothing is held in this object.
     */
    private fun api(): Api = HttpClient.create(Api::class.java)

    fun giftList(observer: BaseObserver<List<GiftsBean>>) {
        HttpClient.request(api().giftList(params()), null, observer)
    }

    fun freeGift(observer: BaseObserver<FreeGiftData>) {
        HttpClient.request(api().freeGift(params()), null, observer)
    }
}
