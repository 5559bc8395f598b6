/*
 * Three Mine-tab requests, each built with params and handed to HttpClient.request. Only summary
 * passes a LifecycleOwner, and it may be null. Summary extends UserData, so its answer carries
 * every UserData field plus share_link.
 */
package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.http.HttpClient
import com.net.httpworker.entity.UserData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Mine tab: the user's summary, account cancel and logout.
 */
object MineRepo {

    /** The user's profile, balances, cards, VIP and level, with the link the share row sends. */
    class Summary : UserData() {
        /** A path on BuildConstant.APP_URL. */
        var share_link: String? = null
    }

    interface Api {
        @POST("api/user/summary")
        fun summary(@Body body: RequestBody): Observable<BaseResponse<Summary>>

        @POST("api/user/cancel")
        fun cancelAccount(@Body body: RequestBody): Observable<BaseResponse<Any>>

        @POST("api/user/logout")
        fun logout(@Body body: RequestBody): Observable<BaseResponse<Any>>
    }

    /**
     * The service is taken from HttpClient.create anew for each request.
     */
    private fun api(): Api = HttpClient.create(Api::class.java)

    fun summary(owner: LifecycleOwner?, observer: BaseObserver<Summary>) {
        HttpClient.request(api().summary(params()), owner, observer)
    }

    /** Cancels the account for good; it can't sign in again. */
    fun cancelAccount(observer: BaseObserver<Any>) {
        HttpClient.request(api().cancelAccount(params()), null, observer)
    }

    /** Ends the session on the server. */
    fun logout(observer: BaseObserver<Any>) {
        // Only sends the request; this object keeps no session state of its own to clear.
        HttpClient.request(api().logout(params()), null, observer)
    }
}
