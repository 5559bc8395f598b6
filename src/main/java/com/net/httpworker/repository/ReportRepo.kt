package com.net.httpworker.repository

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.http.HttpClient
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

object ReportRepo {

    interface Api {
        @POST("api/report/call_location")
        fun reportCallLocation(@Body body: RequestBody): Observable<BaseResponse<Any>>
    }

    /** Reports where a purchase attempt ended, e.g. "pay_fail", "gold_buy", "vip_buy". */
    fun reportCallLocation(location: String, observer: BaseObserver<Any>) {
        HttpClient.request(HttpClient.create(Api::class.java).reportCallLocation(params("location" to location)), null, observer)
    }
}
