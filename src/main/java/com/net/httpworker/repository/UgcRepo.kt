/*
 * Black-list and own-profile requests. blackList pages through BlackPage answers, while block and
 * removeBlock both answer with a Block. profile, addToAlbum and deleteFromAlbum all answer with
 * the whole OwnProfile and forward a LifecycleOwner. So after an album change the caller holds the
 * current album without a second profile request. Every body is built with params.
 */
package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.http.HttpClient
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.entity.Block
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user's black list and own profile (with her album's add and delete).
 */
object UgcRepo {

    class BlackUser {
        /**
         * The id that block and removeBlock take.
         */
        var uid: String = ""
        var nickname: String? = null
        var avatar: String? = null
    }

    /**
     * Carries no page number or total, so the caller can only tell the end from the list it gets.
     */
    class BlackPage {
        var list: List<BlackUser>? = null
    }

    /** The signed-in user's name, avatar and album. */
    class OwnProfile {
        var id: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var album: List<AlbumVideoBean>? = null
    }

    interface Api {
        @POST("api/black/list")
        fun blackList(@Body body: RequestBody): Observable<BaseResponse<BlackPage>>

        @POST("api/black/add")
        fun block(@Body body: RequestBody): Observable<BaseResponse<Block>>

        @POST("api/black/remove")
        fun removeBlock(@Body body: RequestBody): Observable<BaseResponse<Block>>

        @POST("api/ugc/profile")
        fun profile(@Body body: RequestBody): Observable<BaseResponse<OwnProfile>>

        @POST("api/ugc/album/add")
        fun addToAlbum(@Body body: RequestBody): Observable<BaseResponse<OwnProfile>>

        @POST("api/ugc/album/delete")
        fun deleteFromAlbum(@Body body: RequestBody): Observable<BaseResponse<OwnProfile>>
    }

    /**
     * The service comes from HttpClient.create on each call.
     */
    private fun api(): Api = HttpClient.create(Api::class.java)

    /** One page (from 1) of the black list, the latest blocked first. */
    fun blackList(page: Int, observer: BaseObserver<BlackPage>) {
        HttpClient.request(api().blackList(params("page" to page)), null, observer)
    }

    /** Puts the user uid on the black list; the answer is the new Block state. */
    fun block(uid: String, observer: BaseObserver<Block>) {
        HttpClient.request(api().block(params("uid" to uid)), null, observer)
    }

    /** Takes the user uid off the black list; the answer is the new Block state. */
    fun removeBlock(uid: String, observer: BaseObserver<Block>) {
        HttpClient.request(api().removeBlock(params("uid" to uid)), null, observer)
    }

    /**
     * Needs a non-null owner, as do the two album calls; the black-list calls pass none.
     */
    fun profile(owner: LifecycleOwner, observer: BaseObserver<OwnProfile>) {
        HttpClient.request(api().profile(params()), owner, observer)
    }

    /** Uploads a file (data in Base64) to the anchor's album; the answer is her profile with it. */
    fun addToAlbum(owner: LifecycleOwner, data: String, ext: String, video: Boolean, observer: BaseObserver<OwnProfile>) {
        // video goes as 1 or 0, so a clip sends video 1 with ext as given. data must already be
        // Base64, as nothing here encodes it.
        HttpClient.request(api().addToAlbum(params("data" to data, "ext" to ext, "video" to if (video) 1 else 0)), owner, observer)
    }

    /** Takes the album item of url (its video, or its image if it has none) off the server. */
    fun deleteFromAlbum(owner: LifecycleOwner, url: String, observer: BaseObserver<OwnProfile>) {
        HttpClient.request(api().deleteFromAlbum(params("url" to url)), owner, observer)
    }
}
