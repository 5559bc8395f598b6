/*
 * The host registers callbacks through the setters, and the row views call them later on tap; a
 * callback left unset makes its tap do nothing. onBindViewHolder resets each reused view, fills it
 * by payload type, then shows the delivery status. Voice playback keeps its state in player,
 * countDown, playingId and secondsLeft, which play, cancelCountDown and binding all share: the
 * playing row shows secondsLeft and is rebound on each tick. Playback ends only through
 * cancelCountDown. That is reached by a second tap, a tap on another voice row, the sound
 * finishing, or the count reaching zero.
 */
package com.cb.bunchatimkit.adapter

import android.content.Context
import android.media.MediaPlayer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cb.bunchatimkit.R
import com.cb.bunchatimkit.ui.VideoRecommendActivity
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AddFriendMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.CardMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.OfficialPayMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.library.common.BuildConstant
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.library.common.user.UserManager
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.GiftsBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The chat's messages, the user's on the right and the peer's on the left. Each row shows its
 * payload and, where the message offers one, an action (translate, unlock a card, send the asked
 * gift, add friend, call, pay); an own message that failed offers a resend. A voice message plays
 * on tap, its seconds counting down; a video message shows its picture and plays on tap.
 */
class ChattingAdapter(context: Context) : BaseVLayoutAdapter<IMMessage>(context) {

    interface ChatAdapterListener {
        fun onResend(message: IMMessage)

        fun showGiftDialog()

        fun showIntimacyDialog()
    }

    /**
     * Besides resends, this listener serves the tap on the user's own gifts and on a gift
     * request's text.
     */
    private var listener: ChatAdapterListener? = null
    private var onAddFriend: (() -> Unit)? = null
    private var onTranslate: (() -> Unit)? = null
    private var onCall: (() -> Unit)? = null
    private var onOfficialPay: ((Int) -> Unit)? = null
    private var onBlurMsgClick: ((Boolean, String, Int?, String, IMMessage) -> Unit)? = null
    private var onSendGift: ((GiftsBean?) -> Unit)? = null

    private var player: MediaPlayer? = null
    private var countDown: Disposable? = null
    /**
     * The message_id of the voice message now playing, or null. Binding compares against it to
     * pick the one row that shows secondsLeft.
     */
    private var playingId: String? = null
    private var secondsLeft = 0L

    fun setResendListener(listener: ChatAdapterListener) {
        this.listener = listener
    }

    fun setOnAddFriendAction(action: () -> Unit) {
        onAddFriend = action
    }

    fun setOnTranslateAction(action: () -> Unit) {
        onTranslate = action
    }

    fun setOnCallAction(action: () -> Unit) {
        onCall = action
    }

    /** action gets the first-charge product the official message offers. */
    fun setOnOfficialPayActivityAction(action: (productId: Int) -> Unit) {
        onOfficialPay = action
    }

    /** action gets: pay with coins (else with a card), card type, coins, card id, the message. */
    fun setOnBlurMsgClickAction(action: (Boolean, String, Int?, String, IMMessage) -> Unit) {
        onBlurMsgClick = action
    }

    fun setOnSendGift(action: (GiftsBean?) -> Unit) {
        onSendGift = action
    }

    fun updateMessageStatus(message: IMMessage) = replace(message)

    fun updateGiftMessage(message: IMMessage) = replace(message)

    private fun replace(message: IMMessage) {
        // Only the first row with that message_id is replaced, and an id not in the list changes
        // nothing.
        val index = mList.indexOfFirst { it.message_id == message.message_id }
        if (index >= 0) {
            mList[index] = message
            notifyItemChanged(index)
        }
    }

    /** Whether the asked gift belongs to another app; null when the card does not say. */
    fun checkIsSuperGift(message: IntimateUpgradeMessage): Boolean? = message.app_id?.let { it != BuildConstant.APP_ID }

    /** Stops the voice message playing and its countdown. */
    fun cancelCountDown() {
        // The interval is stopped first, so no later tick lowers secondsLeft or rebinds the row
        // after the player is gone.
        countDown?.dispose()
        player?.release()
        player = null
        // The row is looked up before playingId is cleared, so it can be rebound to show its full
        // duration again.
        val index = mList.indexOfFirst { it.message_id == playingId }
        playingId = null
        if (index >= 0) notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SuperViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_message, parent, false))

    override fun onBindViewHolder(holder: SuperViewHolder, position: Int) {
        val message = mList[position]
        // A row counts as the user's own when its sender_id equals the signed-in uid. That choice
        // sets the side, the bubble and which actions appear.
        val self = message.sender_id == UserManager.instance().uid
        val row = holder.getView<LinearLayout>(R.id.chat_row)
        val bubble = holder.getView<View>(R.id.chat_bubble)
        val text = holder.getView<TextView>(R.id.chat_text)
        val image = holder.getView<ImageView>(R.id.chat_image)
        val action = holder.getView<TextView>(R.id.chat_action)
        val status = holder.getView<TextView>(R.id.chat_status)
        row.gravity = if (self) Gravity.END else Gravity.START
        bubble.setBackgroundResource(if (self) R.drawable.shape_chat_bubble_self else R.drawable.shape_chat_bubble_peer)
        // Holders are reused, so taps, visibility and the enabled state are reset here. Otherwise
        // a row could keep a previous message's image, action or disabled button.
        text.setOnClickListener(null)
        bubble.setOnClickListener(null)
        text.visible()
        image.gone()
        action.gone()
        action.isEnabled = true
        when (val content = message.message) {
            is TextMessage -> {
                text.text = content.message_content
                if (!self) showAction(action, R.string.im_translate) { onTranslate?.invoke() }
            }
            is ImageMessage -> {
                text.gone()
                showImage(image, content.local_path ?: content.url)
            }
            is AudioMessage -> {
                // The playing row shows the live count and the others show their full length. A
                // 15-second clip with 9 seconds left reads 9, while every other voice row reads
                // its duration.
                val seconds = if (playingId == message.message_id) secondsLeft else content.duration
                text.text = mContext.getString(R.string.im_audio_seconds, seconds)
                bubble.setOnClickListener { play(message, content) }
            }
            is VideoMessage -> {
                text.gone()
                val path = content.local_path ?: content.url ?: ""
                showImage(image, path)
                bubble.setOnClickListener {
                    val video = BlurMsgVideoEntity(cover = path, fromMessage = true)
                    // The video screen gets a one-item list whose cover is the same path, plus the
                    // peer id that peerOf gives for the signed-in user.
                    VideoRecommendActivity.start(mContext, arrayListOf(video), message.peerOf(UserManager.instance().uid))
                }
            }
            is GiftMessage -> {
                text.text = mContext.getString(R.string.im_gift_line, content.name, content.count)
                showImage(image, content.mid_pic)
                if (self) showAction(action, R.string.im_send_more_gifts) { listener?.showGiftDialog() }
            }
            is ProgramMessage -> text.text = mContext.getString(R.string.im_program_line, content.name, content.price)
            is CardMessage -> bindCard(message, content, self, text, image, action)
            is OfficialPayMessage -> {
                text.text = content.message_content
                showAction(action, R.string.im_recharge) { onOfficialPay?.invoke(content.product_id) }
            }
            is IntimateUpgradeMessage -> {
                text.text = mContext.getString(R.string.im_ask_gift_line, content.name, content.count, content.price)
                text.setOnClickListener { listener?.showIntimacyDialog() }
                showImage(image, content.mid_pic)
                // A fulfilled request shows a disabled sent action on both sides. An open request
                // offers sending only to the peer, and the requester's own row shows no action.
                if (content.is_send) {
                    showAction(action, R.string.im_gift_sent) {}
                    action.isEnabled = false
                } else if (!self) {
                    showAction(action, R.string.im_send_gift) { onSendGift?.invoke(askedGift(content)) }
                }
            }
            is AddFriendMessage -> {
                text.text = content.summary(mContext)
                if (!self) showAction(action, R.string.im_add_friend) { onAddFriend?.invoke() }
            }
            else -> text.setText(R.string.im_unsupported)
        }
        when (message.status) {
            Status.SENDING -> {
                status.visible()
                status.setText(R.string.im_sending)
                // Cleared so a reused status view no longer resends a previous row's message.
                status.setOnClickListener(null)
            }
            Status.FAILED -> {
                status.visible()
                status.setText(R.string.im_resend)
                status.setOnClickListener { listener?.onResend(message) }
            }
            else -> status.gone()
        }
    }

    /**
     * A locked card shows its preview and its price; once open, its content. Tapping a locked card,
     * or an open video card, goes to the card action; an open call card calls.
     */
    private fun bindCard(message: IMMessage, card: CardMessage, self: Boolean, text: TextView, image: ImageView, action: TextView) {
        // The sender always sees the card open, whatever is_unlock says.
        val open = card.is_unlock || self
        // Only open image and video cards put their content in the picture and hide the text. A
        // locked card, for example a locked video, shows its icon with the summary.
        val media = open && card.card_type in listOf("image", "video")
        showImage(image, if (media) card.content else card.icon)
        text.text = if (open && card.card_type in listOf("text", "contact")) card.content else card.summary(mContext)
        if (media) text.gone()
        // The user's own cards get no action, so the action stays hidden from the reset in
        // onBindViewHolder.
        if (self) return
        val coins = card.coins
        when {
            !open -> {
                action.visible()
                // A positive price means a coin unlock. Coins 30 gives the coin label and passes
                // true, while null or 0 gives the card label and passes false.
                action.text = if (coins != null && coins > 0) {
                    mContext.getString(R.string.im_unlock_coins, coins)
                } else {
                    mContext.getString(R.string.im_unlock_card)
                }
                action.setOnClickListener {
                    onBlurMsgClick?.invoke(coins != null && coins > 0, card.card_type, coins, card.card_id, message)
                }
            }
            // The branches are tried in order, so an open card of type "video" gets the video
            // action even when it is a CallVideoMessage. Other open cards get no action.
            card.card_type == "video" -> showAction(action, R.string.im_play_videos) {
                onBlurMsgClick?.invoke(false, card.card_type, coins, card.card_id, message)
            }
            card is CallVideoMessage -> showAction(action, R.string.im_call) { onCall?.invoke() }
        }
    }

    /**
     * Copies the asked gift's fields into a new GiftsBean. app_id and isSuper are set only when
     * the request names an app, using the same test as checkIsSuperGift.
     */
    private fun askedGift(request: IntimateUpgradeMessage) = GiftsBean().apply {
        id = request.id
        name = request.name
        mid_pic = request.mid_pic
        price = request.price
        request.app_id?.let {
            app_id = it
            isSuper = it != BuildConstant.APP_ID
        }
    }

    private fun showAction(action: TextView, label: Int, onClick: () -> Unit) {
        action.visible()
        action.setText(label)
        action.setOnClickListener { onClick() }
    }

    private fun showImage(image: ImageView, path: String?) {
        image.visible()
        ImageLoader.loadImg(mContext, path, image, R.drawable.icon_chat_image_placeholder)
    }

    /** Plays the voice message from its file on this device; a second tap stops it. */
    private fun play(message: IMMessage, audio: AudioMessage) {
        // Read before cancelCountDown, which clears playingId. A tap on the playing row only stops
        // it, while a tap on another row stops the current one and starts this one.
        val again = playingId == message.message_id
        cancelCountDown()
        val path = audio.local_path
        // Without a local file nothing plays, and the earlier playback has already been stopped.
        if (again || path == null) return
        player = MediaPlayer().apply {
            setDataSource(path)
            // prepare() runs synchronously here. If the file can't be read it throws before
            // player, playingId or the countdown is set.
            prepare()
            start()
            setOnCompletionListener { cancelCountDown() }
        }
        playingId = message.message_id
        secondsLeft = audio.duration
        notifyItemChanged(mList.indexOf(message))
        // Ticks land on the main thread, where binding runs. A 3-second clip reads 2, then 1, then
        // stops on the third tick, or sooner if the completion listener fires first.
        countDown = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                secondsLeft--
                if (secondsLeft <= 0) cancelCountDown() else notifyItemChanged(mList.indexOf(message))
            }
    }
}
