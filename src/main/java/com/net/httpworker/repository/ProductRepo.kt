package com.net.httpworker.repository

import com.library.common.http.BaseResponse
import com.library.common.http.HttpClient
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

object ProductRepo {

    interface Api {
        @POST("api/report/popup_show")
        fun reportPopupShow(@Body body: RequestBody): Observable<BaseResponse<Any>>
    }

    fun reportDiamondPopupShow() = reportPopupShow("diamond")

    fun reportVipPopupShow() = reportPopupShow("vip")

    // Fire and forget: neither the answer nor an error is looked at.
    private fun reportPopupShow(popup: String) {
        HttpClient.create(Api::class.java).reportPopupShow(params("popup" to popup))
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }
}
