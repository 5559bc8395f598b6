/*
 * Holds the messaging services as one process-wide set and runs a polling loop on the main thread.
 * init builds the store and the services and starts the loop. getService rebuilds everything when
 * the app context has changed. Each tick calls pull, which fetches new messages for the signed-in
 * user after the seq saved for that user. The saved seq advances only after MessageService has
 * taken the messages.
 */
package com.cb.rtm.im

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.library.common.App
import com.library.common.user.UserManager
import com.net.httpworker.repository.HomeRepo

/**
 * The app's messaging core. Its services keep the signed-in user's chats on the device; while a
 * user is signed in it asks the server every POLL_MS for the messages sent to the user since the
 * last it got, and hands them to MessageService.
 */
object IMCore {
    const val POLL_MS = 3000L

    private var context: Context? = null
    /**
     * Keyed by class so getService can cast the value. Both services share one ChatDb.
     */
    private var services: Map<Class<*>, Any> = emptyMap()
    private var handler: Handler? = null
    /**
     * True while a pull request is out, which blocks a second pull until its answer or error
     * arrives.
     */
    private var pulling = false
    /**
     * The uid the last pull ran for; a different uid means another user has signed in.
     */
    private var pulledFor = ""

    /** Called when the server refuses the pull's session: the account signed in on another device. */
    var onSessionTaken: (() -> Unit)? = null

    /**
     * Reschedules itself after every pull, even a skipped one, so the loop runs from init until
     * the handler's callbacks are removed.
     */
    private val poll = object : Runnable {
        override fun run() {
            pull()
            handler?.postDelayed(this, POLL_MS)
        }
    }

    /** Starts the core for the app: the device's store, the services and the polling. */
    @JvmStatic
    fun init(context: Context) {
        // Only the application context is kept, so this object holds no Activity.
        val app = context.applicationContext
        this.context = app
        val db = ChatDb(app)
        val conversations = ConversationService(app, db)
        services = mapOf(
            ConversationService::class.java to conversations,
            MessageService::class.java to MessageService(app, db, conversations)
        )
        // Removes the loop of any earlier init, so calling init twice leaves one loop rather than
        // two.
        handler?.removeCallbacksAndMessages(null)
        // The first tick runs as soon as the main looper reaches it, and each later tick runs
        // POLL_MS after the previous one.
        handler = Handler(Looper.getMainLooper()).apply { post(poll) }
        // Reset so the next pull refreshes conversations in the new services. An answer still in
        // flight from before this init can also clear pulling.
        pulling = false
        pulledFor = ""
    }

    /** The service of this class (ConversationService or MessageService). */
    fun <T> getService(cls: Class<T>): T {
        // Compares by identity with App.getContext(). Any other object, including null before the
        // first init, triggers a full init, which also restarts the poll loop.
        if (context !== App.getContext()) {
            init(App.getContext())
        }
        // Throws for any class other than the two services, because the map lookup then gives
        // null.
        return cls.cast(services[cls])!!
    }

    /**
     * Fetches the messages sent to the signed-in user since the last pull; one pull at a time. The
     * first pull for a user also shows that user's chats.
     */
    fun pull() {
        val uid = UserManager.instance().uid
        // A skipped pull costs nothing extra; the poll loop simply tries again POLL_MS later.
        if (!UserManager.instance().isLogin || uid.isEmpty() || pulling) {
            return
        }
        // Runs once per change of user, before that user's first fetch. For example, after a
        // switch from user A to user B, the next tick refreshes B's conversations and then pulls.
        if (pulledFor != uid) {
            pulledFor = uid
            getService(ConversationService::class.java).refresh()
        }
        pulling = true
        // The last seq is kept per uid under "seq_" plus the uid, so each user resumes from their
        // own position; it is 0 when none was saved.
        val prefs = context!!.getSharedPreferences("im_core", Context.MODE_PRIVATE)
        ChatRepo.pull(prefs.getLong("seq_$uid", 0), ChatRepo.answer({ code, _ ->
            pulling = false
            // Every error clears pulling, so the next tick retries from the same seq. Only the
            // token-invalid code calls onSessionTaken.
            if (code == HomeRepo.TOKEN_INVALID) onSessionTaken?.invoke()
        }) { data ->
            pulling = false
            // Drops the answer if the user changed while the request was out, so one user's
            // messages are not filed for another. The saved seq is then left as it was.
            if (uid == UserManager.instance().uid) {
                getService(MessageService::class.java).receive(data.messages.orEmpty())
                // The seq is saved only after receive returns, so if receive throws, the same
                // messages are fetched again on the next tick.
                prefs.edit().putLong("seq_$uid", data.seq).apply()
            }
        })
    }
}
