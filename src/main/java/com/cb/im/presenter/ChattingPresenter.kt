/*
 * Presents one chat with a peer through IChatView. Setting peer opens the chat: it becomes the
 * message service's active peer, this presenter listens for live messages, the unread count is
 * cleared, and the peer card, the newest messages and the user's account load. Answers check that
 * peer has not changed since their request, and newestShown keeps live messages from showing out
 * of order. Sent messages show at once and are then posted. A refusal leads to a toast, the chat
 * lock or a pay prompt, chosen by its code. Card unlocks store the new content before the view
 * shows it.
 */
package com.cb.im.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cb.bunchatimkit.R
import com.cb.im.view.IChatView
import com.cb.rtm.im.ChatRepo
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.library.common.structure.BasePresenter
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList

/**
 * The chat with one peer: its messages (the device's; older ones from the server's history on a
 * pull), sending each
 * kind of message, live messages from the IM core, the peer's card and intimacy, the chat's lock
 * and the pay prompts the server's codes call for, cards and the ad decisions.
 */
class ChattingPresenter : BasePresenter<IChatView>(), MessageService.MessageListener {

    /**
     * One flag per getAdShow placement: 0 leaving, 1 intimacy, 2 translate, any other value the
     * pay dialog.
     */
    private val leaveAd = MutableLiveData<Boolean>()
    private val intimacyAd = MutableLiveData<Boolean>()
    private val translateAd = MutableLiveData<Boolean>()
    private val payDialogAd = MutableLiveData<Boolean>()

    /**
     * Looked up from IMCore on each use rather than kept.
     */
    private val messages get() = IMCore.getService(MessageService::class.java)
    private val conversations get() = IMCore.getService(ConversationService::class.java)
    private val uid get() = UserManager.instance().uid

    /** When the newest message the screen shows was written; a message that comes in older is left to the history. */
    private var newestShown = 0L

    /** The peer's user id. Setting it opens that chat: peer card, newest messages, account. */
    var peer: String? = null
        set(value) {
            field = value
            // Runs on every set, even of the same peer, and reloads the chat.
            open()
        }

    private fun open() {
        val peerId = peer ?: return
        messages.activePeer = peerId
        // Removed first so the listener is registered only once, however often the chat opens.
        messages.removeMessageListener(this)
        messages.addMessageListener(this)
        conversations.clearUnread(uid, peerId)
        loadPeer()
        // Reset so the new peer's messages are not judged against the old peer's times.
        newestShown = 0
        // The result is dropped if peer changed while loading.
        messages.loadMessages(peerId, 0, false) { list ->
            if (peerId == peer) {
                // Takes the time of the list's last message; a null or empty list leaves 0, so any
                // live message shows.
                newestShown = maxOf(newestShown, list?.lastOrNull()?.time ?: 0)
                mView?.onMessageList(true, list)
            }
        }
        getMyAccountInfo()
    }

    private fun loadPeer() {
        val peerId = peer ?: return
        // Code "1000" toasts and closes the chat; other error codes are ignored. Only a card for
        // the still-current peer updates the view and the conversation's name and avatar.
        ChatRepo.peer(peerId, ChatRepo.answer({ code, msg ->
            if (code == "1000") {
                CommonToast.makeText().show(msg)
                mView?.closeUI()
            }
        }) { data ->
            if (peerId == peer) {
                mView?.onRemoteUserInfo(data)
                conversations.updatePeer(uid, peerId, data.anchor?.nickname, data.anchor?.avatar)
            }
        })
    }

    override fun onReceive(message: IMMessage) {
        // Only the peer's own messages newer than newestShown show; e.g. with newestShown 1000, a
        // message at 1001 shows but not one at 1000 or 900.
        if (message.sender_id == peer && message.time > newestShown) {
            newestShown = message.time
            mView?.onReceiveMessage(message)
        }
    }

    override fun onUpdate(message: IMMessage) {
        // Matched by the message's peer, so status changes of the user's own sent messages reach
        // the view too.
        if (message.peerOf(uid) == peer) {
            mView?.updateMessageStatus(message)
        }
    }

    /** The page before first (the newest page when the list is empty), from the server past what the device has. */
    fun loadMoreIMMessageList(first: IMMessage?) {
        val peerId = peer ?: return
        // Loads messages older than first's time, or the newest page when first is null; false
        // tells the view this is not the opening list.
        messages.loadMessages(peerId, first?.time ?: 0, true) { list ->
            if (peerId == peer) mView?.onMessageList(false, list)
        }
    }

    fun sendTextMessage(text: String) = send(TextMessage().apply { message_content = text })

    /** A recorded voice file of seconds length. */
    fun sendAudioMessage(path: String, seconds: Long) = send(AudioMessage().apply {
        local_path = path
        duration = seconds
    })

    fun sendImageMessage(path: String?) {
        // A null path sends nothing; the same holds for video.
        path ?: return
        send(ImageMessage().apply { local_path = path })
    }

    fun sendVideoMessage(path: String?) {
        path ?: return
        send(VideoMessage().apply { local_path = path })
    }

    /** count of the gift to the peer, charged by the server; bean.scene says where it was sent from. */
    fun sendGiftMessageToServer(count: Int, bean: GiftsBean?) {
        bean ?: return
        send(GiftMessage().apply {
            gift_id = bean.id
            name = bean.name
            mid_pic = bean.mid_pic
            price = bean.price
            this.count = count
        }, bean.scene)
    }

    /** Tells the anchor of a programme the user bought. */
    fun sendProgramMessage(anchorId: String, program: ProgramList) = send(ProgramMessage().apply {
        // Goes to anchorId, which need not be the open peer.
        program_id = program.id
        name = program.name
        icon = program.icon
        price = program.price
    }, to = anchorId)

    fun resendMessage(message: IMMessage) {
        // The same message object is set back to SENDING and redrawn before it is posted again.
        message.status = Status.SENDING
        mView?.updateMessageStatus(message)
        post(message)
    }

    private fun send(content: CustomMessage, scene: String? = null, to: String? = peer) {
        // "to" defaults to peer; with neither, nothing is sent.
        to ?: return
        val message = messages.generateIMMessage(uid, to, content)
        message.scene = scene
        // Raising newestShown to the sent time keeps a peer message stamped earlier from showing
        // below it.
        newestShown = maxOf(newestShown, message.time)
        // Shown before the server answers; post updates its status afterwards.
        mView?.onReceiveMessage(message)
        post(message)
    }

    /**
     * A refused gift leads to its pay prompt; any other refused message to the chat's lock, which
     * names the prompt.
     */
    private fun post(message: IMMessage) {
        messages.sendMessage(message, object : MessageService.SendCallback {
            override fun onSuccess(message: IMMessage, account: AccountData?) {
                // On success: redraw the status, mark open requests for a sent gift, refresh the
                // free limit and reload the peer card.
                mView?.updateMessageStatus(message)
                (message.message as? GiftMessage)?.let { markGiftRequestsSent(it) }
                mView?.updateFreeLimit()
                loadPeer()
            }

            override fun onError(message: IMMessage, code: String?, msg: String?) {
                mView?.updateMessageStatus(message)
                when {
                    code == null -> CommonToast.makeText().show(R.string.im_send_failed)
                    // Example: "8101" on a text message locks the chat through showVipLimit, while
                    // on a gift it opens the coin charge dialog.
                    code.startsWith("8") && message.message !is GiftMessage -> mView?.showVipLimit()
                    code.startsWith("8") -> parseErrorCode(code)
                    else -> CommonToast.makeText().show(msg)
                }
            }
        })
    }

    /** The peer's requests for this gift that were still open count as answered. */
    private fun markGiftRequestsSent(gift: GiftMessage) {
        val peerId = peer ?: return
        // Each open intimacy request for the same gift id is marked sent, saved and redrawn;
        // answered requests and other gifts are left alone.
        messages.getMessagesOfType(uid, peerId, CustomMessage.INTIMATE_UPGRADE).forEach {
            val request = it.message as IntimateUpgradeMessage
            if (!request.is_send && request.id == gift.gift_id) {
                request.is_send = true
                messages.updateMessage(it)
                mView?.updateGiftMessage(it)
            }
        }
    }

    fun addFriends() {
        val peerId = peer ?: return
        ChatRepo.addFriend(peerId, ChatRepo.answer({ _, msg -> CommonToast.makeText().show(msg) }) {
            mView?.onAddFriendSuccess()
        })
    }

    /** Asks the server whether to show the ad of a placement; code: the pay dialog closed (type 3). */
    fun getAdShow(type: Int, code: String = "") {
        val flag = when (type) {
            0 -> leaveAd
            1 -> intimacyAd
            2 -> translateAd
            else -> payDialogAd
        }
        // An error sets the flag to false, so no ad shows when the server cannot be asked.
        ChatRepo.ad(type, code, ChatRepo.answer({ _, _ -> flag.value = false }) { flag.value = it.show })
    }

    fun isShowAdLiveData(): LiveData<Boolean> = leaveAd

    fun isIntimacyShowAd(): LiveData<Boolean> = intimacyAd

    fun isTranslateShowAd(): LiveData<Boolean> = translateAd

    fun isPayDialogShowAd(): LiveData<Boolean> = payDialogAd

    /** Locks the chat while the user can't write to the peer, and lifts the lock once it can. */
    fun vipLimitCheck() {
        val peerId = peer ?: return
        ChatRepo.limit(peerId, ChatRepo.answer { lock ->
            if (peerId != peer) return@answer
            // A lock without code or message passes empty strings.
            if (lock.locked) mView?.onLock(lock.code ?: "", lock.msg ?: "") else mView?.onUnlock()
        })
    }

    /** Shows the pay prompt of a server code. */
    fun parseErrorCode(code: String) {
        val view = mView ?: return
        // Unknown codes fall through to showPayInsufficientDialog, which gets the code itself.
        when (code) {
            "8001" -> view.showVipChargeDialog()
            "8002" -> view.showFirstChargeVip()
            "8101" -> view.showCoinChargeDialog()
            "8102" -> view.showNonPayUserDialog()
            "8201" -> view.showCardCharge()
            "8202" -> view.showAdCard()
            "8301" -> view.showNewUserGift()
            "8401" -> view.showWillingVip()
            "8402" -> view.showWillingDiamond()
            "8501" -> view.viewAdCoinDialog()
            "8502" -> view.viewAdVipDialog()
            else -> view.showPayInsufficientDialog(code)
        }
    }

    /** Unlocks a card for its coins; orderId names the order. */
    fun cardOrder(peerId: String?, orderId: String, cardId: String, cardType: String, coins: String?, msg: IMMessage) =
        unlock(msg, orderId, true)

    /** Unlocks a card without coins (with a card, or free when already open) and plays its videos. */
    fun getUnlockVideos(cardType: String, msg: IMMessage) = unlock(msg, msg.message_id, false)

    /**
     * payCoin true is the paid path of cardOrder with its order id; getUnlockVideos passes the
     * message id as the order id instead.
     */
    private fun unlock(msg: IMMessage, orderId: String, payCoin: Boolean) {
        val peerId = peer ?: return
        // An error without a code toasts the text; one with a code opens its pay prompt.
        ChatRepo.unlock(peerId, msg.message_id, orderId, payCoin, ChatRepo.answer({ code, text ->
            if (code == null) CommonToast.makeText().show(text) else parseErrorCode(code)
        }) { data ->
            data.message?.let {
                // The unlocked content is written into msg and stored before the view is checked,
                // so it is kept even if the screen has gone.
                msg.content = it.content
                messages.updateMessage(msg)
            }
            val view = mView ?: return@answer
            when (msg.message) {
                is BlurVideoMessage -> if (payCoin) {
                    view.showBlurVideoView(msg, data.card?.list)
                } else {
                    view.updateMessageStatus(msg)
                    view.onUnlockVideoList(data.card, msg)
                }
                is BlurImageMessage -> view.showBlurImageView(msg)
                is BlurTextMessage -> view.showBlurTextView(msg)
                is AnchorContactMessage -> view.showBlurContactInfoView(msg)
                else -> view.updateMessageStatus(msg)
            }
        })
    }

    fun getMyAccountInfo() {
        // Any error reports a null account.
        ChatRepo.account(ChatRepo.answer({ _, _ -> mView?.onMyAccountInfo(null) }) { mView?.onMyAccountInfo(it) })
    }

    override fun onCleared() {
        messages.removeMessageListener(this)
        // Cleared only while it still names this chat's peer, so a different active peer set since
        // is kept.
        if (messages.activePeer == peer) {
            messages.activePeer = null
        }
        super.onCleared()
    }
}
