/*
 * Wraps the call endpoints as Retrofit POST requests. Each public function builds a body with
 * params, gets the service from api() and hands the Observable to HttpClient.request with a null
 * owner, so the answer reaches only the given observer. A call runs start first, then minute for
 * each further minute, then stop at the end. The call_id that start returns ties those three
 * together. prompt stands apart and sends only the common parameters.
 */
package com.net.httpworker.repository

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.http.HttpClient
import com.net.httpworker.entity.AnchorBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Video calls to anchors, charged by the minute: the first when the call starts, each further one
 * when it begins. A minute the balance can't pay is refused with "8101" and ends the call.
 */
object CallRepo {

    /** A started call: the anchor, the price per minute and the balance left. */
    class CallData {
        /**
         * Filled from the start answer and sent back unchanged by minute and stop.
         */
        var call_id: Int = 0
        var anchor_id: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var price: Int = 0
        var diamonds: Int = 0
    }

    /** What the main screen offers after calls: the ask to rate the app, other anchors in place of one. */
    class Prompt {
        var rate = false
        var recommend: Recommend? = null
    }

    /** The avatar of the anchor who could not take the call, the page it came from, online anchors. */
    class Recommend {
        var avatar: String = ""
        var from: String = ""
        var list: List<AnchorBean>? = null
    }

    interface Api {
        @POST("api/call/start")
        fun start(@Body body: RequestBody): Observable<BaseResponse<CallData>>

        @POST("api/call/minute")
        fun minute(@Body body: RequestBody): Observable<BaseResponse<Any>>

        @POST("api/call/stop")
        fun stop(@Body body: RequestBody): Observable<BaseResponse<Any>>

        @POST("api/call/prompt")
        fun prompt(@Body body: RequestBody): Observable<BaseResponse<Prompt>>
    }

    /**
     * Asks HttpClient.create for the service on every call rather than holding one here.
     */
    private fun api(): Api = HttpClient.create(Api::class.java)

    /** [source]: the page the call was placed from. */
    fun start(anchorId: String, source: String, observer: BaseObserver<CallData>) {
        HttpClient.request(api().start(params("anchor_id" to anchorId, "source" to source)), null, observer)
    }

    /** The call's next minute began. */
    fun minute(callId: Int, observer: BaseObserver<Any>) {
        HttpClient.request(api().minute(params("call_id" to callId)), null, observer)
    }

    /** Hangs up after [duration] seconds connected; the call goes into the call log. */
    fun stop(callId: Int, duration: Int, observer: BaseObserver<Any>) {
        // duration goes as whole seconds: a call hung up 75 seconds after it connected sends 75.
        HttpClient.request(api().stop(params("call_id" to callId, "duration" to duration)), null, observer)
    }

    fun prompt(observer: BaseObserver<Prompt>) {
        HttpClient.request(api().prompt(params()), null, observer)
    }
}
