/*
 * Declares the home endpoints as one Retrofit Api with a thin function per endpoint. Each function
 * packs its arguments with params, takes the service from api() and hands the Observable and
 * observer to HttpClient.request. Only rank and version forward a LifecycleOwner; every other call
 * passes null. The nested classes are the answer shapes the observers receive, and TOKEN_INVALID
 * is public so an answer's code can be compared with it.
 */
package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.http.HttpClient
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.ad.ViewConfig
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The main screen and the home tab: start data, anchor list, countries, rank, broadcasts, app
 * version, the daily box state and the watch-ads counts.
 */
object HomeRepo {
    /** The server's answer to a missing or replaced session. */
    const val TOKEN_INVALID = "7002"

    /** What the main screen needs once it opens. */
    class StartData {
        /** Whether the account has already accepted the terms and privacy policy. */
        var privacy = false
        /** Anchors a new user is offered to greet; null once offered. */
        var say_hi: SayHiData? = null
        var ads: AdsBean? = null
        /** The languages to pick from when the user has no favourite one. */
        var fav_languages: List<FavLanguage.FavLanguageBean>? = null
    }

    /**
     * country may be null while countries is filled, so a caller can't assume a preselected entry.
     */
    class CountryData {
        var countries: List<CountryBean>? = null
        /** The user's own country code, if known. */
        var country: String? = null
    }

    /**
     * One page of anchorList. Nothing here marks the last page, so callers go by the list itself.
     */
    class AnchorPage {
        var list: List<AnchorBean>? = null
        /** True when the country has no anchors and the page holds recommended ones instead. */
        var has_send_recommend = false
    }

    /**
     * One rank entry; score belongs to the period type passed to rank.
     */
    class RankItem {
        var anchor: AnchorBean? = null
        var score = 0
    }

    class RankData {
        var list: List<RankItem>? = null
    }

    class VersionData {
        var version_code = 0
        var version_name: String? = null
        var force = false
        var url: String? = null
        var content: String? = null
    }

    /** The daily box: seconds until it can be opened (0 = now), its period, its rewards. */
    class DayBoxConfig {
        /**
         * Both are Long seconds. For example, 600 left of a 3600 period means the box opens in ten
         * minutes.
         */
        var left_seconds = 0L
        var total_seconds = 0L
        /**
         * Both the list and its entries may be null.
         */
        var turntable_config: MutableList<String?>? = null
    }

    interface Api {
        @POST("api/home/start")
        fun mainStart(@Body body: RequestBody): Observable<BaseResponse<StartData>>

        @POST("api/home/privacy/agree")
        fun agreePrivacy(@Body body: RequestBody): Observable<BaseResponse<Any>>

        @POST("api/home/say_hi")
        fun sayHi(@Body body: RequestBody): Observable<BaseResponse<Any>>

        @POST("api/home/countries")
        fun countries(@Body body: RequestBody): Observable<BaseResponse<CountryData>>

        @POST("api/home/anchors")
        fun anchorList(@Body body: RequestBody): Observable<BaseResponse<AnchorPage>>

        @POST("api/home/rank")
        fun rank(@Body body: RequestBody): Observable<BaseResponse<RankData>>

        @POST("api/home/broadcasts")
        fun broadcasts(@Body body: RequestBody): Observable<BaseResponse<BroadcastDataList>>

        @POST("api/app/version")
        fun version(@Body body: RequestBody): Observable<BaseResponse<VersionData>>

        @POST("api/sign/day_box/config")
        fun dayBoxConfig(@Body body: RequestBody): Observable<BaseResponse<DayBoxConfig>>

        @POST("api/ad/view_config")
        fun adViewConfig(@Body body: RequestBody): Observable<BaseResponse<ViewConfig>>

        @POST("api/ad/look")
        fun lookAd(@Body body: RequestBody): Observable<BaseResponse<ViewConfig>>
    }

    /**
     * The service comes from HttpClient.create on every call; nothing is cached in this object.
     */
    private fun api(): Api = HttpClient.create(Api::class.java)

    fun mainStart(observer: BaseObserver<StartData>) {
        HttpClient.request(api().mainStart(params()), null, observer)
    }

    /** Records that the user accepted the terms and privacy policy. */
    fun agreePrivacy(observer: BaseObserver<Any>) {
        HttpClient.request(api().agreePrivacy(params()), null, observer)
    }

    /** Greets the anchors with their greeting texts. */
    fun sayHi(anchorIds: List<Int>, observer: BaseObserver<Any>) {
        // The ids travel as one comma-joined value: [3, 7, 12] becomes "3,7,12".
        HttpClient.request(api().sayHi(params("anchor_ids" to anchorIds.joinToString(","))), null, observer)
    }

    fun countries(observer: BaseObserver<CountryData>) {
        HttpClient.request(api().countries(params()), null, observer)
    }

    /** One page (from 1) of anchors, online ones first; country "ALL" lists every country. */
    fun anchorList(page: Int, country: String, observer: BaseObserver<AnchorPage>) {
        // Both go in one body: page 2 of "ALL" sends page 2 and country ALL along with the common
        // parameters.
        HttpClient.request(api().anchorList(params("page" to page, "country" to country)), null, observer)
    }

    /** The rank list of a period: "day" or "week". */
    fun rank(owner: LifecycleOwner, type: String, observer: BaseObserver<RankData>) {
        // owner is required here, unlike in version, where it may be null.
        HttpClient.request(api().rank(params("type" to type)), owner, observer)
    }

    fun broadcasts(observer: BaseObserver<BroadcastDataList>) {
        HttpClient.request(api().broadcasts(params()), null, observer)
    }

    fun version(owner: LifecycleOwner?, observer: BaseObserver<VersionData>) {
        HttpClient.request(api().version(params()), owner, observer)
    }

    fun dayBoxConfig(observer: BaseObserver<DayBoxConfig>) {
        // Reads the box state only; opening the box is UserRepo.openDayBox.
        HttpClient.request(api().dayBoxConfig(params()), null, observer)
    }

    /** How many ads of a reward ("coins" or "vip") the user has watched of those it needs. */
    fun adViewConfig(type: String, observer: BaseObserver<ViewConfig>) {
        HttpClient.request(api().adViewConfig(params("type" to type)), null, observer)
    }

    /** Counts one watched ad towards a reward; the answer is the new count. */
    fun lookAd(type: String, observer: BaseObserver<ViewConfig>) {
        // Takes the same type strings as adViewConfig and answers with the same ViewConfig shape.
        HttpClient.request(api().lookAd(params("type" to type)), null, observer)
    }
}
