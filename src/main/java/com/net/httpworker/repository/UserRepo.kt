/*
 * Account requests: sign-in by token or password, the profile, favourite languages, the call log
 * and opening the daily box. The two logins answer with a UserData that holds a token and a user.
 * No request here takes an explicit session argument, only the common parameters from params.
 * callLogs alone forwards a LifecycleOwner.
 */
package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.http.HttpClient
import com.net.httpworker.entity.CallRecordData
import com.net.httpworker.entity.DayBoxData
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user's session and account: logins, profile, favourite languages, call log, daily box.
 */
object UserRepo {

    interface Api {
        @POST("api/user/login/social")
        fun socialLogin(@Body body: RequestBody): Observable<BaseResponse<UserData>>

        @POST("api/user/login/password")
        fun passwordLogin(@Body body: RequestBody): Observable<BaseResponse<UserData>>

        @POST("api/user/info")
        fun userInfo(@Body body: RequestBody): Observable<BaseResponse<UserData>>

        @POST("api/user/fav_language/list")
        fun favLanguage(@Body body: RequestBody): Observable<BaseResponse<FavLanguage>>

        @POST("api/user/fav_language/set")
        fun setFavLanguage(@Body body: RequestBody): Observable<BaseResponse<Any>>

        @POST("api/user/call_logs")
        fun callLogs(@Body body: RequestBody): Observable<BaseResponse<CallRecordData>>

        /**
         * The data type is nullable, so a success may carry no box data and observers must allow
         * for null.
         */
        @POST("api/sign/day_box/open")
        fun openDayBox(@Body body: RequestBody): Observable<BaseResponse<DayBoxData?>>
    }

    /**
     * A new service from HttpClient.create for each request.
     */
    private fun api(): Api = HttpClient.create(Api::class.java)

    /**
     * Signs in with a Google id token (loginType 1), a Facebook access token (2) or the device's
     * visitor token (3); the account is created on its first login.
     */
    fun socialLogin(accessToken: String, loginType: Int, observer: BaseObserver<UserData>) {
        // access_token and login_type go as given; nothing here checks that loginType is 1, 2 or
        // 3.
        HttpClient.request(api().socialLogin(params("access_token" to accessToken, "login_type" to loginType)), null, observer)
    }

    fun passwordLogin(account: String, password: String, observer: BaseObserver<UserData>) {
        // Answers with the same UserData shape as socialLogin.
        HttpClient.request(api().passwordLogin(params("account" to account, "password" to password)), null, observer)
    }

    /** The signed-in user's profile and balances. */
    fun userInfo(observer: BaseObserver<UserData>) {
        HttpClient.request(api().userInfo(params()), null, observer)
    }

    fun favLanguage(observer: BaseObserver<FavLanguage>) {
        HttpClient.request(api().favLanguage(params()), null, observer)
    }

    /** Sets the favourite languages: one language code, or several joined by commas. */
    fun setFavLanguage(language: String, observer: BaseObserver<Any>) {
        // For example "en", or "en,es" as one string; a list must be joined by the caller.
        HttpClient.request(api().setFavLanguage(params("language" to language)), null, observer)
    }

    /** One page of the call log; pages start at 1. */
    fun callLogs(owner: LifecycleOwner, page: Int, observer: BaseObserver<CallRecordData>) {
        // page goes as given, and the owner is required.
        HttpClient.request(api().callLogs(params("page" to page)), owner, observer)
    }

    /** Opens the daily box (type 1) or takes its doubled award (type 2). */
    fun openDayBox(type: Int, observer: BaseObserver<DayBoxData?>) {
        // type goes as given; this object keeps no box state between the two types.
        HttpClient.request(api().openDayBox(params("type" to type)), null, observer)
    }
}
