/*
 * Three report requests: where a purchase attempt ended, the list of report reasons, and a report
 * against a user. Each gets a fresh service from HttpClient.create inline, builds its body with
 * params and hands it to HttpClient.request without an owner.
 */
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

        @POST("api/report/reasons")
        fun reportReasons(@Body body: RequestBody): Observable<BaseResponse<List<Reason>>>

        @POST("api/report/user")
        fun reportUser(@Body body: RequestBody): Observable<BaseResponse<Any>>
    }

    /** A reason a user can give for reporting another. */
    class Reason {
        /**
         * The value reportUser sends as reason_id.
         */
        var id: Int = 0
        var text: String? = null
    }

    /** Reports where a purchase attempt ended, e.g. "pay_fail", "gold_buy", "vip_buy". */
    fun reportCallLocation(location: String, observer: BaseObserver<Any>) {
        HttpClient.request(HttpClient.create(Api::class.java).reportCallLocation(params("location" to location)), null, observer)
    }

    /** The reasons to choose from when reporting a user. */
    fun reportReasons(observer: BaseObserver<List<Reason>>) {
        HttpClient.request(HttpClient.create(Api::class.java).reportReasons(params()), null, observer)
    }

    /** Reports the user targetId (type 1: from their profile) for one of the report reasons. */
    fun reportUser(type: Int, targetId: String, reasonId: Int, observer: BaseObserver<Any>) {
        // type and reasonId go as integers and targetId as a string, under the keys type,
        // target_id and reason_id.
        HttpClient.request(HttpClient.create(Api::class.java).reportUser(params("type" to type, "target_id" to targetId, "reason_id" to reasonId)), null, observer)
    }
}
