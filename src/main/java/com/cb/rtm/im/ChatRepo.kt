/*
 * Wraps the chat's HTTP endpoints. The Retrofit Api declares one POST per endpoint. Each public
 * function packs its arguments into a body with params and hands the call and the caller's
 * observer to HttpClient.request. The nested classes are the data parts of the answers. answer
 * builds the observer most callers pass: it splits server answers on the "0" error code into data
 * or error. Nothing is cached here; api() asks HttpClient.create for the Api on every call.
 */
package com.cb.rtm.im

import com.cb.rtm.im.entity.IMMessage
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.http.HttpClient
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.repository.params
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The chat's server calls: the relay (send, pull, history), the peer and the user's account,
 * the chat lock, ad flags, cards, friends, files and programmes.
 */
object ChatRepo {

    class Sent(val message: IMMessage?, val account: AccountData?)
    /**
     * Answer of pull and history. seq is the position IMCore saves and sends as since on the next
     * pull.
     */
    class Messages(val messages: List<IMMessage>?, val seq: Long)
    /**
     * Answer of limit for one peer, with the server's code and message alongside.
     */
    class Lock(val locked: Boolean, val code: String?, val msg: String?)
    class Flag(val show: Boolean)
    /**
     * Answer of unlock: the card message and the card data.
     */
    class Unlocked(val message: IMMessage?, val card: BlurMsgEntity?)
    /**
     * upload fills url and file fills data, as their functions describe.
     */
    class FileData(val url: String?, val data: String?)

    /**
     * Every endpoint takes a single JSON-style body and answers with a BaseResponse envelope. The
     * paths are relative to the base URL that HttpClient's Retrofit uses.
     */
    interface Api {
        @POST("api/chat/send")
        fun send(@Body body: RequestBody): Observable<BaseResponse<Sent>>

        @POST("api/chat/pull")
        fun pull(@Body body: RequestBody): Observable<BaseResponse<Messages>>

        @POST("api/chat/history")
        fun history(@Body body: RequestBody): Observable<BaseResponse<Messages>>

        @POST("api/chat/peer")
        fun peer(@Body body: RequestBody): Observable<BaseResponse<AnchorData>>

        @POST("api/chat/account")
        fun account(@Body body: RequestBody): Observable<BaseResponse<AccountData>>

        @POST("api/chat/limit")
        fun limit(@Body body: RequestBody): Observable<BaseResponse<Lock>>

        @POST("api/chat/ad")
        fun ad(@Body body: RequestBody): Observable<BaseResponse<Flag>>

        @POST("api/chat/card/unlock")
        fun unlock(@Body body: RequestBody): Observable<BaseResponse<Unlocked>>

        @POST("api/chat/friend/add")
        fun addFriend(@Body body: RequestBody): Observable<BaseResponse<Any>>

        @POST("api/chat/upload")
        fun upload(@Body body: RequestBody): Observable<BaseResponse<FileData>>

        @POST("api/chat/file")
        fun file(@Body body: RequestBody): Observable<BaseResponse<FileData>>

        @POST("api/program/list")
        fun programs(@Body body: RequestBody): Observable<BaseResponse<List<ProgramList>>>

        @POST("api/program/buy")
        fun buyProgram(@Body body: RequestBody): Observable<BaseResponse<ProgramList>>
    }

    private fun api(): Api = HttpClient.create(Api::class.java)

    /**
     * An observer that hands the data of a "0" answer to onData, and the code and message of any
     * other answer to onError (code null: the server was not reached or answered nonsense).
     */
    fun <T> answer(onError: (code: String?, msg: String?) -> Unit = { _, _ -> }, onData: (T) -> Unit) =
        object : BaseObserver<T>() {
            // Only the exact code "0" counts as success. For example, errorCode "0" with data D
            // calls onData(D), while "1001" with message M calls onError("1001", M).
            override fun onSuccess(response: BaseResponse<T>) {
                if (response.errorCode == "0") onData(response.data) else onError(response.errorCode, response.msg)
            }

            // A transport or parse failure has no server code. With the default onError, both
            // failures and non-"0" answers are dropped without notice.
            override fun onFailure(e: Throwable) {
                onError(null, e.message)
            }
        }

    /** content: the payload's JSON. The answer holds the stored message and the user's account. */
    fun send(message: IMMessage, content: String, observer: BaseObserver<Sent>) {
        // peer_id is taken from receiver_id, so message must be one the user is sending. A message
        // with no scene is sent with an empty scene.
        val body = params(
            "peer_id" to message.receiver_id, "message_id" to message.message_id,
            "message_type" to message.message_type, "content" to content, "scene" to (message.scene ?: "")
        )
        HttpClient.request(api().send(body), null, observer)
    }

    /** The messages sent to the user after the server's seq since. */
    fun pull(since: Long, observer: BaseObserver<Messages>) {
        // since 0 asks from the start. IMCore stores the answer's seq per user and passes it back
        // here on the next pull.
        HttpClient.request(api().pull(params("since" to since)), null, observer)
    }

    /** A page of the chat with the peer written before the time before (ms; 0: the newest). */
    fun history(peerId: String, before: Long, observer: BaseObserver<Messages>) {
        HttpClient.request(api().history(params("peer_id" to peerId, "before" to before)), null, observer)
    }

    /**
     * Fetches the peer's profile as AnchorData.
     */
    fun peer(peerId: String, observer: BaseObserver<AnchorData>) {
        HttpClient.request(api().peer(params("peer_id" to peerId)), null, observer)
    }

    fun account(observer: BaseObserver<AccountData>) {
        // Sends no fields at all.
        HttpClient.request(api().account(params()), null, observer)
    }

    fun limit(peerId: String, observer: BaseObserver<Lock>) {
        // Asks for the chat lock with peerId; see Lock.
        HttpClient.request(api().limit(params("peer_id" to peerId)), null, observer)
    }

    /** Whether to show the ad of a chat placement (0 leave, 1 intimacy, 2 translate, 3 pay close). */
    fun ad(type: Int, code: String, observer: BaseObserver<Flag>) {
        HttpClient.request(api().ad(params("type" to type, "code" to code)), null, observer)
    }

    /** Unlocks the peer's card message, for its coins or (payCoin false) with a card. */
    fun unlock(peerId: String, messageId: String, orderId: String, payCoin: Boolean, observer: BaseObserver<Unlocked>) {
        // The order id and the pay_coin flag travel together in one body.
        val body = params("peer_id" to peerId, "message_id" to messageId, "order_id" to orderId, "pay_coin" to payCoin)
        HttpClient.request(api().unlock(body), null, observer)
    }

    fun addFriend(peerId: String, observer: BaseObserver<Any>) {
        // The answer's data is untyped, so callers only learn whether the call succeeded or
        // failed.
        HttpClient.request(api().addFriend(params("peer_id" to peerId)), null, observer)
    }

    /** data: the file in Base64. The answer's url is where the server keeps it. */
    fun upload(data: String, ext: String, observer: BaseObserver<FileData>) {
        HttpClient.request(api().upload(params("data" to data, "ext" to ext)), null, observer)
    }

    /** The uploaded file at url, in Base64. */
    fun file(url: String, observer: BaseObserver<FileData>) {
        HttpClient.request(api().file(params("url" to url)), null, observer)
    }

    fun programs(anchorId: String?, observer: BaseObserver<List<ProgramList>>) {
        // A null anchorId is sent as an empty string.
        HttpClient.request(api().programs(params("anchor_id" to (anchorId ?: ""))), null, observer)
    }

    fun buyProgram(anchorId: String, programId: Int, observer: BaseObserver<ProgramList>) {
        // Answers with the programme that was bought.
        HttpClient.request(api().buyProgram(params("anchor_id" to anchorId, "program_id" to programId)), null, observer)
    }
}
