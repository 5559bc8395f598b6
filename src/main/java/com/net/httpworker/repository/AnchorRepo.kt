/*
 * Sends the three anchor requests through HttpClient, each a POST whose body holds only the
 * anchor_id, and delivers the parsed BaseResponse to the caller's observer. Profile and Like
 * extend AnchorData, so one response type carries the usual profile fields plus its own flag.
 */
package com.net.httpworker.repository

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.http.HttpClient
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * An anchor's profile page: her profile, the users' ratings of her and the like.
 */
object AnchorRepo {

    /** The profile, and whether leaving the page shows the user an ad. */
    class Profile : AnchorData() {
        /**
         * False when the response omits show_ad.
         */
        var show_ad = false
    }

    /** The like's result (checkLike, the fans count); is_liked 1 when she was liked already. */
    class Like : AnchorData() {
        /**
         * Int, not Boolean; 0 when the response omits it.
         */
        var is_liked = 0
    }

    interface Api {
        @POST("api/anchor/profile")
        fun profile(@Body body: RequestBody): Observable<BaseResponse<Profile>>

        @POST("api/anchor/comments")
        fun comments(@Body body: RequestBody): Observable<BaseResponse<AnchorCommentEntity>>

        @POST("api/anchor/like")
        fun like(@Body body: RequestBody): Observable<BaseResponse<Like>>
    }

    /**
     * Asks HttpClient for an Api on every call instead of keeping one.
     */
    private fun api(): Api = HttpClient.create(Api::class.java)

    fun profile(anchorId: Int, observer: BaseObserver<Profile>) {
        HttpClient.request(api().profile(params("anchor_id" to anchorId)), null, observer)
    }

    fun comments(anchorId: Int, observer: BaseObserver<AnchorCommentEntity>) {
        HttpClient.request(api().comments(params("anchor_id" to anchorId)), null, observer)
    }

    fun like(anchorId: Int, observer: BaseObserver<Like>) {
        HttpClient.request(api().like(params("anchor_id" to anchorId)), null, observer)
    }
}
