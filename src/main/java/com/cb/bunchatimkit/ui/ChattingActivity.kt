/*
 * Runs the one-to-one chat screen with a single peer. It lays out the message list, the input bar
 * and the header, sends user actions to ChattingPresenter, and draws whatever the presenter
 * reports back through IChatView. The peer id arrives in the "peerId" extra. loadData first resets
 * the per-peer views and the adapter, then stores the id in presenter.peer; this happens from
 * initData and again from onNewIntent. History from the presenter is put in front of the adapter's
 * list and live messages are added at its end. Most taps also set a pay-event source through
 * setPaySource and log an Analytics event. Leaving the page goes through presenter.getAdShow(0),
 * and the LiveData observers from createObserver then choose between showing an interstitial ad
 * and finish().
 */
package com.cb.bunchatimkit.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.advert.AdShowCallback
import com.cb.advert.AdvertFactory
import com.cb.base.BaseActivity
import com.cb.base.DataReportUtil
import com.cb.bunchatbaseres.SuperLikeDialogBunchat
import com.cb.bunchatimkit.R
import com.cb.bunchatimkit.adapter.ChatTextHeaderAdapter
import com.cb.bunchatimkit.adapter.ChattingAdapter
import com.cb.bunchatimkit.databinding.ActivityChattingBinding
import com.cb.bunchatimkit.databinding.LayoutChattingBarBinding
import com.cb.bunchatimkit.databinding.LayoutChattingBottomBinding
import com.cb.bunchatimkit.dialog.IntimacyExplainClickCallback
import com.cb.bunchatimkit.dialog.IntimacyExplainDialog
import com.cb.bunchatimkit.dialog.MessageEarnDialog
import com.cb.bunchatimkit.dialog.MoreChatDialog
import com.cb.bunchatimkit.dialog.NonPayingUserDialog
import com.cb.im.presenter.ChattingPresenter
import com.cb.im.view.IChatView
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.ProgramProvider
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.program.ProgramBuyResultCallback
import com.cb.router.service.store.IStoreCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.widget.audio.AudioDialogManagerBunchat
import com.cb.widget.audio.BunchatAudioRecordView
import com.gyf.immersionbar.ImmersionBar
import com.library.common.LocalAlbumManager
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.ext.getValueByDefault
import com.library.common.ext.gone
import com.library.common.ext.setThrottleListener
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.library.common.rx.RxSchedulers
import com.library.common.user.ConfigCenter
import com.library.common.user.UserManager
import com.library.common.utils.DoubleClickUtil
import com.library.common.utils.KeyboardUtil
import com.library.common.utils.TimeUtil
import com.library.common.view.CommonToast
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProfileBean
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import com.vanniktech.emoji.EmojiPopup

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

/**
 * Opened by this route path or by startChatAct. Either way the peer id must come in the "peerId"
 * string extra, because loadData reads that extra and nothing else.
 */
@Route(path = "/im/chat/activity")
class ChattingActivity :
    BaseActivity<ChattingPresenter, IChatView>(), IChatView {

    /**
     * Built in initView before any listener that reads it is attached. Reading it before initView
     * has run throws, because the property is lateinit.
     */
    private lateinit var emojiPopup: EmojiPopup

    /**
     * All three bindings come from the same root view in initViewBinding. Later code reaches them
     * null-safely, except a few !! reads of bottomBinding that assume binding worked.
     */
    private var titleBinding: LayoutChattingBarBinding? = null
    private var bottomBinding: LayoutChattingBottomBinding? = null
    private var viewBinding: ActivityChattingBinding? = null

    /**
     * Holds only the chat messages. Under role 4 a header adapter sits in front of it in the
     * RecyclerView, so its list indexes are not RecyclerView positions.
     */
    private var chattingAdapter: ChattingAdapter? = null
    private var delegateAdapter: DelegateAdapter? = null

    /**
     * anchorBean, profile and isLiked are set only in onRemoteUserInfo. Until then they stay null,
     * null and false, and pay-source tagging, avatar taps and video playback read them in that
     * state.
     */
    private var anchorBean: AnchorBean? = null
    private var profile: ProfileBean? = null
    private var isLiked: Boolean = false

    /**
     * showMsgFreeDialog shows nothing while this list is null or empty.
     */
    private var freeMsgTipsList: List<String>? = null

    private var audioDialogManager: AudioDialogManagerBunchat? = null
    /**
     * loadData and startFreeMsgCountDown dispose any running subscription before anything else, so
     * a countdown never carries over to another peer.
     */
    private var freeCountDownDisposable: Disposable? = null


    override fun getLayoutResId(): Int {
        return R.layout.activity_chatting
    }

    /**
     * The title and bottom bindings are bound to the activity's root view rather than to views of
     * their own. Their views must therefore be reachable by id from that root.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityChattingBinding.bind(it) }
        titleBinding = viewBinding?.root?.let { LayoutChattingBarBinding.bind(it) }
        bottomBinding = viewBinding?.root?.let { LayoutChattingBottomBinding.bind(it) }
    }

    /**
     * Lets content draw behind the status bar and uses light status-bar icons.
     * keyboardEnable(true) asks the bar library to keep the content usable while the soft keyboard
     * is open.
     */
    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .init()
    }

    /**
     * Attaches every view listener once. Values that depend on the peer are applied later by
     * loadData and onRemoteUserInfo, so the handlers read presenter.peer and anchorBean only when
     * they fire.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        RouteHelper.inject(this)

        audioDialogManager = AudioDialogManagerBunchat(this)

        // The list uses a VirtualLayoutManager so that DelegateAdapter can place the optional
        // header and the messages one after the other in a single RecyclerView.
        val virtualLayoutManager = VirtualLayoutManager(this)
        virtualLayoutManager.setRecycleOffset(300)
        viewBinding?.recyclerView?.layoutManager = virtualLayoutManager

        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        chattingAdapter = ChattingAdapter(this)

        val adapters: MutableList<DelegateAdapter.Adapter<*>> = arrayListOf()


        // Role 4 gets ChatTextHeaderAdapter in front of the messages. Adapter order sets display
        // order, so the header always sits above the chat history.
        if (UserManager.instance().role == 4) {
            val chatTextHeaderAdapter = ChatTextHeaderAdapter(this)
            adapters.add(chatTextHeaderAdapter)
            adapters.add(chattingAdapter!!)

            delegateAdapter?.addAdapters(adapters)
        } else {

            adapters.add(chattingAdapter!!)
            delegateAdapter?.addAdapters(adapters)
        }

        viewBinding?.recyclerView?.adapter = delegateAdapter

        // Attaches the emoji keyboard to the message input, using the chat root as its host. The
        // !! throws if the bottom binding could not be created.
        emojiPopup = EmojiPopup.Builder.fromRootView(viewBinding?.chatRootView)
            .build(bottomBinding?.etMessageInput!!)

        // Uses the code saved by onLock. It is empty until a lock has been shown.
        viewBinding?.tvUnlock?.setOnClickListener {
            Log.i("TAG", errorCode)
            presenter?.parseErrorCode(errorCode)
        }

        // Pull-to-refresh loads older history. The anchor is the message at index 0, which is the
        // oldest because history is put in front. It is null when the list is empty. onMessageList
        // later ends the spinner and puts the new page in front.
        viewBinding?.refreshLayout?.setOnRefreshListener {
            var firstMessage: IMMessage? = null
            if (chattingAdapter != null) {
                if (chattingAdapter!!.itemCount > 0) {
                    firstMessage = chattingAdapter!!.list[0]
                }
            }
            presenter?.loadMoreIMMessageList(firstMessage)
        }

        titleBinding?.btnMore?.setOnClickListener {
            showMoreDialog()
        }
        // The back button does not call finish. It asks the presenter about an exit ad, and the
        // isShowAdLiveData observer in createObserver then shows the ad or finishes; onBackPressed
        // takes the same path.
        titleBinding?.btnBack?.setOnClickListener {
            presenter?.getAdShow(0)
        }
        // Opens the peer's profile only after onRemoteUserInfo has filled anchorBean; before that
        // the tap does nothing.
        titleBinding?.userAvatarImg?.setOnClickListener {
            if (anchorBean != null) {
                RouteHelper.startAnchorHomeActivity(anchorBean!!.id, "chat", true)
            }
        }
        // The second avatar opens the profile only when the peer is not the official account.
        titleBinding?.userAvatarImg1?.setOnClickListener {
            requireOfficialAccount(notOfficial = {
                RouteHelper.startAnchorHomeActivity(
                    anchorBean!!.id,
                    "chat",
                    true
                )
            })
        }
        // The intimacy bar, its text and the heart view all open the same explanation dialog.
        titleBinding?.intimateValueView?.setOnClickListener {
            showIntimacyExplainDialog()
        }

        titleBinding?.intimateValueTv?.setOnClickListener {
            showIntimacyExplainDialog()
        }

        titleBinding?.heartCurveView?.setOnClickListener {
            showIntimacyExplainDialog()
        }

        // Lets message rows reach back into the screen. A resend goes to the presenter with the
        // failed message, and a row's gift or intimacy buttons open the same dialogs as the
        // header.
        chattingAdapter?.setResendListener(object : ChattingAdapter.ChatAdapterListener {
            override fun onResend(message: IMMessage) {
                presenter?.resendMessage(message)
            }

            override fun showGiftDialog() {
                loadGiftList()
            }
            override fun showIntimacyDialog(){
                showIntimacyExplainDialog()
            }
        })

        // Asks the presenter to add the peer as a friend; when that works, onAddFriendSuccess
        // opens the gift dialog. The pay source is tagged "im_msg_page_add_friends" with the
        // current anchor.
        chattingAdapter?.setOnAddFriendAction {
            presenter?.addFriends()
            val map = mutableMapOf<String, Any>()
            map["anchor_id"] = "${presenter?.peer}"
            Analytics.track("im_msg_page_add_friends", map)
            setPaySource("im_msg_page_add_friends", this.anchorBean, null)
        }

        // Starts the payment page for every first-charge product whose id equals the tapped
        // product id. If no product matches, or the list is null, no page opens, but the pay
        // source is still set to "recharge_activity".
        chattingAdapter?.setOnOfficialPayActivityAction { productId ->
            val firstChargeProductList =
                StoreServiceProvider.getFirstChargeProductList()
            firstChargeProductList?.forEach {
                if (it.id == productId) {
                    RouteHelper.startPaymentActivity(
                        it,
                        2,
                        arrayListOf(),
                        false,
                        "official_pay_activity"
                    )
                }
            }
            setPaySource("recharge_activity", this.anchorBean, null)
        }

        // 翻译点击
        chattingAdapter?.setOnTranslateAction {
            presenter?.getAdShow(2)
        }

        // Recording events from the audio recorder panel. Only onFinished sends anything.
        bottomBinding?.llMessageRecorder?.setAudioFinishRecorderListener(object :
            BunchatAudioRecordView.AudioFinishRecorderListener {
            override fun onStartRecord() {
                val map = mutableMapOf<String, Any>()
                map["anchor_id"] = "${presenter?.peer}"
                Analytics.track("im_input_audio", map)
            }

            // Closes the recorder and returns the bar to the message-type row. A null path sends
            // nothing. The length is cut down to whole seconds, so a 3.8 s clip is sent as 3.
            override fun onFinished(seconds: Float, filePath: String?) {
                hideMessageRecorder()
                bottomBinding?.llMessageInputBottom?.visibility = View.GONE
                bottomBinding?.llMessageType?.visibility = View.VISIBLE
                if (filePath != null) {
                    presenter?.sendAudioMessage(filePath, seconds.toLong())
                }
            }

            override fun onChangeKeyBoard() {
                hideMessageRecorder()
            }
        })

        // A paid tap places a card order with the presenter, and any other tap asks for the unlock
        // video list. The results come back through the showBlur*View callbacks or through
        // onUnlockVideoList.
        chattingAdapter?.setOnBlurMsgClickAction { isPayCoin, cardType, coins, cardId, msg ->
            if (isPayCoin) {
                setPaySource(
                    "strategy_message",
                    this.anchorBean,
                    msg
                )
                // Reads story_id from whichever of the five blur or call types the message is. Any
                // other type leaves storyId as "".
                val customMessage = msg.message
                var storyId: String? = ""
                when (customMessage) {
                    is BlurTextMessage -> {
                        storyId = customMessage.story_id
                    }
                    is BlurImageMessage -> {
                        storyId = customMessage.story_id
                    }
                    is BlurVideoMessage -> {
                        storyId = customMessage.story_id
                    }
                    is AnchorContactMessage -> {
                        storyId = customMessage.story_id
                    }
                    is CallVideoMessage -> {
                        storyId = customMessage.story_id
                    }
                }
                // The order id joins the message id and the story id. For example message 42 with
                // story "s9" gives "42_s9", another type gives "42_", and a null story_id gives
                // "42_null".
                val messageId = "${msg.message_id}_$storyId"
                presenter?.cardOrder(presenter?.peer, messageId, cardId, cardType, coins?.toString(), msg)
            } else {
                presenter?.getUnlockVideos(cardType, msg)
            }
        }

        chattingAdapter?.setOnCallAction {
            goVideoCallActivity()
        }

        // Scrolls to the newest message only when the list's bottom edge moves up, that is when
        // the list gets shorter, for example when a keyboard or bottom panel takes space. Growing
        // back does not scroll.
        viewBinding?.recyclerView?.addOnLayoutChangeListener { v, _, _, _, bottom, _, _, _, oldBottom ->
            if (v.id == R.id.recyclerView && bottom < oldBottom) {
                scrollToBottom()
            }
        }

        // Any touch on the list closes the recorder, the emoji popup and the keyboard, and brings
        // back the message-type row. It returns false, so the touch still reaches the list and
        // scrolling works.
        viewBinding?.recyclerView?.setOnTouchListener { _, _ ->
            hideMessageRecorder()

            if (emojiPopup.isShowing) {
                emojiPopup.dismiss()
            }
            KeyboardUtil.hideForce(this)
            bottomBinding?.llMessageInputBottom?.visibility = View.GONE
            bottomBinding?.llMessageType?.visibility = View.VISIBLE
            false
        }

        bottomBinding?.etMessageInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Switches the send icon to its disabled look when the input is blank after trimming,
            // and to the white look otherwise.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    bottomBinding?.ivSend?.setImageResource(R.drawable.ic_msg_send_dis)
                } else {
                    bottomBinding?.ivSend?.setImageResource(R.drawable.ic_msg_send_white)
                }
            }
        })

        // Throttled to one tap per 1000 ms so a fast double tap cannot start two calls. It tags
        // the pay source "message_call" before starting the call.
        viewBinding?.ivVideoCall?.setThrottleListener(1000L) {
            hideMessageRecorder()
            KeyboardUtil.hideForce(this)
            setPaySource(
                "message_call",
                this.anchorBean,
                null
            )
            goVideoCallActivity()
        }

        // Toggles the emoji popup while the bar stays as it is, unlike ivEmojiOut below, which
        // first switches to the text-input row.
        bottomBinding?.ivEmoji?.setOnClickListener {
            hideMessageRecorder()
            emojiPopup.toggle()

            val map = mutableMapOf<String, Any>()
            map["anchor_id"] = "${presenter?.peer}"
            Analytics.track("im_emoji", map)
        }

        bottomBinding?.ivEmojiOut?.setOnClickListener {
            bottomBinding?.llMessageInputBottom?.visibility = View.VISIBLE
            bottomBinding?.llMessageType?.visibility = View.GONE
            hideMessageRecorder()
            emojiPopup.toggle()

            val map = mutableMapOf<String, Any>()
            map["anchor_id"] = "${presenter?.peer}"
            Analytics.track("im_emoji", map)
        }

        // Opens the album only after the camera and storage permissions are granted. The picked
        // media comes back in onActivityResult.
        bottomBinding?.rlMessageImg?.setOnClickListener {
            hideMessageRecorder()
            KeyboardUtil.hideForce(this)
            //跳转到图片上传页面
            checkCameraStoragePermission()

            val map = mutableMapOf<String, Any>()
            map["anchor_id"] = "${presenter?.peer}"
            Analytics.track("im_album", map)
        }
        // Works as a toggle. An open recorder is closed; otherwise the audio permissions are
        // checked and, once granted, the recorder opens.
        bottomBinding?.ivAudioImg?.setOnClickListener {
            KeyboardUtil.hideForce(this)
            if (bottomBinding?.llMessageRecorder?.visibility == View.VISIBLE) {
                hideMessageRecorder()
            } else {
                checkAudioStoragePermission()
            }

            val map = mutableMapOf<String, Any>()
            map["anchor_id"] = "${presenter?.peer}"
            Analytics.track("im_audio_drawer", map)
        }
        // Does the same as the ivVideoCall handler for the second call button, with the same 1000
        // ms throttle and "message_call" source.
        viewBinding?.callBtnLayout?.setThrottleListener(1000L) {
            hideMessageRecorder()
            KeyboardUtil.hideForce(this)
            setPaySource(
                "message_call",
                this.anchorBean,
                null
            )
            goVideoCallActivity()
        }
        // Opens the program purchase dialog. A successful purchase sends a program message through
        // showProgramListDialog's callback.
        bottomBinding?.rlMessageProgram?.setOnClickListener {
            showProgramListDialog()
            setPaySource("im_order_programme", anchorBean, null)
            val map = mutableMapOf<String, Any>()
            map["anchor_id"] = "${presenter?.peer}"
            Analytics.track("click_program_list_message", map)
        }
        viewBinding?.giftBtnLayout?.setOnClickListener {
            KeyboardUtil.hideForce(this)
            loadGiftList()
            DataReportUtil.onGiftBoxClick("chat")

            val map = mutableMapOf<String, Any>()
            map["anchor_id"] = "${presenter?.peer}"
            Analytics.track("im_gift_drawer", map)
        }

        // The double-click guard runs before the empty check. The text goes to the presenter
        // before the input is cleared, so the cleared field does not change what is sent.
        bottomBinding?.ivSend?.setOnClickListener {
            val inputStr =
                bottomBinding?.etMessageInput?.text?.toString()
            if (DoubleClickUtil.isDoubleClick()) {
                return@setOnClickListener
            }
            if (inputStr.isNullOrEmpty()) {
                return@setOnClickListener
            }
            KeyboardUtil.hideForce(this)
            bottomBinding?.llMessageInputBottom?.visibility = View.GONE
            bottomBinding?.llMessageType?.visibility = View.VISIBLE
            presenter?.sendTextMessage(inputStr)
            bottomBinding?.etMessageInput?.text?.clear()
            setPaySource("send_msg", this.anchorBean, null)

            val map = mutableMapOf<String, Any>()
            map["anchor_id"] = "${presenter?.peer}"
            Analytics.track("im_send", map)
        }

        // Makes the input focusable again before asking for focus, then shows the keyboard. The
        // recorder and emoji popup are closed first so only one input surface is open.
        bottomBinding?.etMessageInput?.setOnClickListener {
            bottomBinding?.etMessageInput?.isFocusable = true
            bottomBinding?.etMessageInput?.isFocusableInTouchMode = true
            bottomBinding?.etMessageInput?.requestFocus()
            bottomBinding?.etMessageInput?.requestFocusFromTouch()

            hideMessageRecorder()

            if (emojiPopup.isShowing) {
                emojiPopup.dismiss()
            }
            KeyboardUtil.show(this, bottomBinding!!.etMessageInput)
            val map = mutableMapOf<String, Any>()
            map["anchor_id"] = "${presenter?.peer}"
            Analytics.track("im_input_box", map)
        }

        viewBinding?.rlFreeMsg?.setOnClickListener {
            showMsgFreeDialog()
        }

        // Starts the repeating program-button animation once per activity; onDestroy disposes it.
        showBubbleDelay()

        // Shows the text-input row, then waits 300 ms before focusing the field and showing the
        // keyboard, so the row is already visible when focus arrives.
        bottomBinding?.llMessageBtn?.setOnClickListener {
            bottomBinding?.llMessageInputBottom?.visibility = View.VISIBLE
            bottomBinding?.llMessageType?.visibility = View.GONE

            bottomBinding?.llMessageInputBottom?.postDelayed({
                bottomBinding?.etMessageInput?.isFocusable = true
                bottomBinding?.etMessageInput?.isFocusableInTouchMode = true
                bottomBinding?.etMessageInput?.requestFocus()
                bottomBinding?.etMessageInput?.requestFocusFromTouch()
                KeyboardUtil.show(this, bottomBinding?.etMessageInput)
            }, 300)

        }

        // Goes back from text input to the message-type row and hides the keyboard.
        bottomBinding?.ivTokeyBoardInput?.setOnClickListener {
            bottomBinding?.llMessageInputBottom?.visibility = View.GONE
            bottomBinding?.llMessageType?.visibility = View.VISIBLE
            KeyboardUtil.hideForce(this)
        }
    }

    private var bubbleDisposable: Disposable? = null

    /**
     * 指定时间显示气泡
     */
    private fun showBubbleDelay() {
        // Observable.interval with no start delay fires its first tick after 15 s and then every
        // 15 s, on the main thread. Each tick replays the program button's animation with
        // repeatCount 2.
        bubbleDisposable = // 每15秒
            Observable.interval(15, TimeUnit.SECONDS)
                .compose(RxSchedulers.mainThread())
                .subscribe {
                    bottomBinding?.rlMessageProgram?.repeatCount = 2
                    bottomBinding?.rlMessageProgram?.playAnimation()
                }

    }

    /**
     * Shows the finger hint and moves it down 30 px and back. It waits 1000 ms, then runs 400 ms
     * three times (repeatCount 2), about 2200 ms in all, and hides the finger at the end. Each
     * call builds a new animator.
     */
    private fun showFingerAnim() {
        viewBinding?.ivLittleFinger?.visible()
        val translationY =
            ObjectAnimator.ofFloat(
                viewBinding?.ivLittleFinger, "translationY", 0f, 30f
            )
        translationY.repeatCount = 2
        translationY.interpolator = AccelerateDecelerateInterpolator()
        translationY.duration = 400
        translationY.startDelay = 1000
        translationY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                viewBinding?.ivLittleFinger?.gone()
            }
        })
        translationY.start()
    }

    /**
     * 打开预约消息弹框
     */
    private fun showProgramListDialog() {
        // Opens the program dialog for the current peer. onBuySuccess sends the program message
        // for the anchor id the dialog reports, and a failure shows its error text as a toast.
        ProgramProvider.showProgramDialog(
            this,
            presenter?.peer,
            null,
            true,
            object : ProgramBuyResultCallback {
                override fun onBuySuccess(anchorId: String, program: ProgramList) {
                    presenter?.sendProgramMessage(anchorId, program)
                }

                override fun onBuyFailure(error: String?) {
                    CommonToast.makeText().show(error)
                }
            })
    }

    /**
     * Compares the configured official account with the peer id, ignoring case, and runs exactly
     * one of the two optional callbacks. A callback that was not given makes that branch do
     * nothing.
     */
    private fun requireOfficialAccount(
        isOfficial: (() -> Unit)? = null,
        notOfficial: (() -> Unit)? = null
    ) {
        val officialAccount = ConfigCenter.get().officialAccount
        if (officialAccount.equals("${presenter?.peer}", true)) {
            isOfficial?.invoke()
        } else {
            notOfficial?.invoke()
        }
    }

    /**
     * loadData sets presenter.peer before createObserver attaches the observers. A gift sent from
     * a message row always goes out with count 1.
     */
    override fun initData() {
        loadData(intent)
        chattingAdapter?.setOnSendGift {
            presenter?.sendGiftMessageToServer(1, it)
        }
        createObserver()
    }

    /**
     * Links the presenter's ad decisions to showAd. Only the exit check, type 0, acts on false, by
     * finishing. Types 1, 3 and 2 act only on true, for the intimacy dialog closing, a pay dialog
     * closing and translation.
     */
    private fun createObserver() {
        presenter?.isShowAdLiveData()?.observe(this) {
            if (it) {
                showAd(0)
            } else {
                finish()
            }
        }
        presenter?.isIntimacyShowAd()?.observe(this) {
            if (it) {
                showAd(1)
            }
        }
        presenter?.isPayDialogShowAd()?.observe(this) {
            if (it) {
                showAd(3)
            }
        }
        presenter?.isTranslateShowAd()?.observe(this) {
            if (it) {
                showAd(2)
            }
        }
    }

    override fun createPresenter(): ChattingPresenter? {
        return initPresenter(ChattingPresenter::class.java)
    }

    /**
     * Reuses this instance for a new peer. loadData clears the adapter and resets the per-peer
     * views before switching presenter.peer.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData(intent)
    }

    /**
     * The VIP limit is checked again each time the page comes to the front, but only for peers
     * that are not the official account. The page-view event always fires, and an extra one fires
     * for the official account.
     */
    override fun onResume() {
        super.onResume()
        val peerId = presenter?.peer
        requireOfficialAccount(notOfficial = {
            presenter?.vipLimitCheck()
        })
        val map = mutableMapOf<String, Any>()
        map["anchor_id"] = "${peerId}"
        Analytics.track("im_msg_page", map)

        if (ConfigCenter.get().officialAccount.equals("${peerId}", true)) {
            Analytics.track("officia_msg_page")
        }
    }

    /**
     * Hides the keyboard when the page is covered and reports how long the user stayed, using
     * getStayDuration.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideForce(this)
        val map = mutableMapOf<String, Any>()
        map["stay_duration"] = this.getStayDuration()
        Analytics.track("left_im_msg_page", map)
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Called directly by checkAudioStoragePermission when the audio permissions are already held.
     * Only the audio request code opens the recorder here.
     */
    override fun onAllPermissionsGranted(requestCode: Int) {
        if (requestCode == PERMISSION_AUDIO_STORAGE_CODE) {
            showAudioRecorder()
        }

    }

    /**
     * Sends each granted request to its action, the picture picker for the camera code or the
     * recorder for the audio code. Any other code is ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == PERMISSION_STORAGE_CAMERA_CODE) {
            showPicSelectDialog()
        } else if (requestCode == PERMISSION_AUDIO_STORAGE_CODE) {
            showAudioRecorder()
        }
    }

    /**
     * Handles only a successful result with LocalAlbumManager.REQUEST_CODE, and only the first
     * item, because the picker allows one. An image is sent from its compressed path, or its real
     * path when that is null. A video is always sent from its real path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                LocalAlbumManager.REQUEST_CODE -> {
                    val selectList = LocalAlbumManager.parseData(requestCode, resultCode, data)
                    if (!selectList.isNullOrEmpty()) {
                        val localMedia = selectList[0]

                        val isPic = PictureMimeType.isHasImage(localMedia.mimeType)
                        val isVideo = PictureMimeType.isHasVideo(localMedia.mimeType)
                        if (isPic) {
                            val compressPath = localMedia.compressPath ?: localMedia.realPath
                            presenter?.sendImageMessage(compressPath)
                        }

                        if (isVideo) {
                            presenter?.sendVideoMessage(localMedia.realPath)
                        }
                        if (isVideo || isPic) {
                            setPaySource("send_msg", this.anchorBean, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the peer's data and fills the header: avatars, the call icon, the online icon and the
     * intimacy display. A null info returns before anything changes.
     */
    override fun onRemoteUserInfo(info: AnchorData?) {
        if (info == null) {
            return
        }

        anchorBean = info.anchor
        isLiked = info.checkLike == 1
        profile = info.profile
        //加载用户头像
        ImageLoader.loadImg(
            this,
            anchorBean?.avatar,
            titleBinding?.userAvatarImg,
            R.drawable.icon_default_avatar
        )
        ImageLoader.loadImg(
            this,
            anchorBean?.avatar,
            titleBinding?.userAvatarImg1,
            R.drawable.icon_default_avatar
        )
        ImageLoader.loadImg(
            this,
            UserManager.instance().avatar,
            titleBinding?.selfAvatarImg,
            R.drawable.icon_default_avatar
        )
        // The free-call icon is used only when is_free is exactly 1; every other value gets the
        // regular icon.
        if (anchorBean!!.is_free == 1) {
            val animation = TranslateAnimation(0f, 5f, 0f, 0f)
            animation.interpolator = CycleInterpolator(5f)
            animation.duration = 1000
            viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_chat_free_videocall)
        } else {
            viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_chat_common_videocall)
        }
        // Online code 1 shows the offline icon, 2 the busy icon and 3 the online icon. Any other
        // code leaves both icons as they were.
        when (anchorBean!!.online) {
            1 -> {
                titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_offline)
                titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_offline)
            }
            2 -> {
                titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_busy)
                titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_busy)
            }
            3 -> {
                titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_online)
                titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_online)
            }
        }

        // The full centre layout shows once intimate_value reaches max_show_intimate_value, and
        // the compact one shows below it.
        if (info.anchor.intimate_value >= info.anchor.max_show_intimate_value) {
            titleBinding?.centerInfoLayout?.visibility = View.VISIBLE
            titleBinding?.centerInfoLayout2?.visibility = View.GONE
        } else {
            titleBinding?.centerInfoLayout?.visibility = View.GONE
            titleBinding?.centerInfoLayout2?.visibility = View.VISIBLE
        }
        titleBinding?.intimateValueTv?.text = "${info.anchor.intimate_value}°C"

        // 设置柱型动画
        val fraction = when (info.anchor.intimate_value) {
            in 0..50 -> 0.25f
            in 51..300 -> 0.5f
            in 301..1800 -> 0.75f
            else -> 1f
        }
        // The bar's frame is a share of maxFrame set by the intimacy band. For example 120 falls
        // in 51..300, so fraction 0.5 and maxFrame 200 give frame 100. Values above 1800, and
        // negative ones, use 1f.
        titleBinding?.intimateValueView?.let {
            val frame = (it.maxFrame * fraction).toInt()
            it.setFrame(frame)
        }
    }

    /**
     * Hides the free-message row only when no account data came back; non-null data changes
     * nothing here.
     */
    override fun onMyAccountInfo(accountData: AccountData?) {
        if (accountData == null) {
            viewBinding?.rlFreeMsg?.visibility = View.GONE
        }
    }

    /**
     * Each store dialog's closeDialog sends its own code to checkShowPayAd, so closing any of
     * these dialogs can lead to a pay-dialog ad through showAd(3).
     */
    override fun showVipChargeDialog() {
        StoreServiceProvider.showVipChargeDialog(
            this,
            1,
            object : IStoreCallback {
                override fun closeDialog() {
                    checkShowPayAd("8001")
                }

                override fun goCharge(product: Product) {
                }
            })
    }

    override fun showCoinChargeDialog() {
        StoreServiceProvider.showCoinChargeDialog(
            this,
            1,
            object : IStoreCallback {
                override fun closeDialog() {
                    checkShowPayAd("8101")
                }

                override fun goCharge(product: Product) {
                }
            })
    }

    /**
     * The coin dialog opened from here gets no callback, so closing it starts no pay-ad check.
     */
    override fun showNonPayUserDialog() {
        val nonPayingUserDialog = NonPayingUserDialog()
        nonPayingUserDialog.setConfirm {
            StoreServiceProvider.showCoinChargeDialog(this, 1, null)
        }
        nonPayingUserDialog.showDialog(this, null)
    }

    override fun showNewUserGift() {
        StoreServiceProvider.showNewUserDialog(
            this,
            1,
            object : IStoreCallback {
                override fun closeDialog() {
                    checkShowPayAd("8301")
                }

                override fun goCharge(product: Product) {

                }
            })
    }

    override fun showFirstChargeVip() {
        StoreServiceProvider.showFirstChargeVipDialog(
            this,
            1,
            object : IStoreCallback {
                override fun closeDialog() {
                    checkShowPayAd("8002")
                }

                override fun goCharge(product: Product) {

                }
            })
    }

    override fun showCardCharge() {
        StoreServiceProvider.showInsufficientBalanceDialog(this, false, null)
    }

    override fun showAdCard() {
        StoreServiceProvider.showInsufficientBalanceDialog(this, true, null)
    }

    override fun showPayInsufficientDialog(code: String) {
        StoreServiceProvider.showPayInsufficientDialog(this, code)
    }

    override fun showWillingVip() {
        StoreServiceProvider.showVipWillingDialog(this, 1, object : IStoreCallback {
            override fun closeDialog() {
                checkShowPayAd("8401")
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    override fun showWillingDiamond() {
        StoreServiceProvider.showDiamondWillingDialog(this, 1, object : IStoreCallback {
            override fun closeDialog() {
                checkShowPayAd("8402")
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    /**
     * Sends the closing dialog's code with ad type 3. The answer comes back through
     * isPayDialogShowAd.
     */
    private fun checkShowPayAd(code: String) {
        presenter?.getAdShow(3, code)
    }

    /**
     * Only runs the presenter's VIP limit check again; what it leads to comes back through other
     * view callbacks.
     */
    override fun showVipLimit() {
        presenter?.vipLimitCheck()
    }


    override fun viewAdCoinDialog() {
        SignServiceProvider.showViewAdCoinDialog(this)
    }

    override fun viewAdVipDialog() {
        SignServiceProvider.showViewAdVipDialog(this)
    }

    override fun onUnlock() {
        // The list is re-anchored above the bottom bar once unlocked. onLock anchors it above
        // the lock panel instead. Both throw if the parent's params are not RelativeLayout ones.
        val layoutParams = viewBinding?.refreshLayout?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.removeRule(RelativeLayout.ABOVE)
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_layout)
        viewBinding?.refreshLayout?.layoutParams = layoutParams
        viewBinding?.llLock?.gone()
    }

    /**
     * Holds the code from the latest onLock. onUnlock does not reset it.
     */
    private var errorCode: String = ""

    /**
     * Shows the lock panel and pins the list above it. The tip text is replaced only when msg is
     * not empty, so an empty msg keeps the previous text.
     */
    override fun onLock(errorCode: String, msg: String) {
        viewBinding?.llLock?.visible()
        if (!TextUtils.isEmpty(msg)) {
            viewBinding?.tvUnlockTips?.text = msg
        }
        setPaySource("im_unlock_chat", anchorBean, null)
        val layoutParams = viewBinding?.refreshLayout?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.removeRule(RelativeLayout.ABOVE)
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.llLock)
        viewBinding?.refreshLayout?.layoutParams = layoutParams
        this.errorCode = errorCode
    }

    override fun onAddFriendSuccess() {
        loadGiftList()
    }

    /**
     * A refresh first clears the list and schedules a scroll to the end. The page is then put in
     * front in every case, and intimacy messages in it may start the finger hint.
     */
    override fun onMessageList(isRefresh: Boolean, data: MutableList<IMMessage>?) {
        viewBinding?.refreshLayout?.finishRefresh()
        if (isRefresh) {
            chattingAdapter?.clear()
            scrollToBottom()
        }
        chattingAdapter?.addAllToFirst(data)
        checkShowAnim(data)
    }

    /**
     * 判断是否续签单高打赏动画
     */
    private fun checkShowAnim(data: MutableList<IMMessage>?) {
        // Walks the page in reverse and starts the finger hint for each intimacy-upgrade message
        // the adapter reports as not a super gift and that was not sent by this user. A null
        // answer from checkIsSuperGift skips that message.
        data?.asReversed()?.forEach {
            if (it.message_type == CustomMessage.INTIMATE_UPGRADE) {
                val customMsg = it.message as IntimateUpgradeMessage
                chattingAdapter?.let { adapter ->
                    val isSuperGift = adapter.checkIsSuperGift(customMsg)
                    if (isSuperGift != null && !isSuperGift && !customMsg.is_send) {
                        showFingerAnim()
                    }
                }
            }
        }
    }

    /**
     * Adds the live message at the end and scrolls down. An intimacy-upgrade message is also
     * tracked, and starts the finger hint when it is not a super gift. Unlike checkShowAnim,
     * is_send is not checked here.
     */
    override fun onReceiveMessage(message: IMMessage) {
        chattingAdapter?.add(message)
        scrollToBottom()
        if (message.message_type == CustomMessage.INTIMATE_UPGRADE) {
            trackAskGiftEvent(message)
            val customMsg = message.message as IntimateUpgradeMessage
            val isSuperGift = chattingAdapter?.checkIsSuperGift(customMsg)
            if (isSuperGift != null && !isSuperGift) {
                showFingerAnim()
            }
        }
    }

    /**
     * Reports a received gift request with the gift's id, name, count and price as strings.
     * gift_source is added only when the message has a scene.
     */
    private fun trackAskGiftEvent(message: IMMessage) {
        val customMsg = message.message as IntimateUpgradeMessage
        val map = mutableMapOf<String, Any>()
        map["anchor_id"] = message.sender_id
        map["gift_id"] = customMsg.id.toString()
        map["gift_name"] = customMsg.name.toString()
        map["item_num"] = customMsg.count.toString()
        map["gift_price"] = customMsg.price.toString()

        if (message.scene != null) {
            val giftSource = message.scene
            map["gift_source"] = giftSource
        }
        Analytics.track("receive_request_gift_card", map)
    }

    override fun updateMessageStatus(message: IMMessage) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun updateGiftMessage(message: IMMessage) {
        chattingAdapter?.updateGiftMessage(message)
    }

    /**
     * Asks for fresh account info; the answer comes back through onMyAccountInfo.
     */
    override fun updateFreeLimit() {
        presenter?.getMyAccountInfo()
    }

    override fun closeUI() {
        finish()
    }

    /**
     * Updates the tapped row, then puts an entry for the tapped video at index 0 so it plays
     * first. If the list is null nothing is added, and goPlayVideo returns without opening
     * anything.
     */
    override fun showBlurVideoView(
        message: IMMessage,
        videoUrlList: ArrayList<BlurMsgVideoEntity>?
    ) {
        chattingAdapter?.updateMessageStatus(message)
        val video = message.message as BlurVideoMessage

        val videoId = video.video_id
        val cover = video.content ?: ""
        val msgVideoEntityFirst = BlurMsgVideoEntity(videoId ?: 0, cover,
            "", "", 0, 0, 0, false, "${presenter?.peer}", true
        )
        videoUrlList?.add(0, msgVideoEntityFirst)
        goPlayVideo(videoUrlList)
    }

    /**
     * Acts only for card_type "video". The tapped video goes in front, and when the server sent no
     * list a new one-item list is made, so the player always gets at least that video.
     */
    override fun onUnlockVideoList(
        blurMsgEntity: BlurMsgEntity?,
        message: IMMessage
    ) {

        if (blurMsgEntity?.card_type == "video") {
            val video = message.message as BlurVideoMessage

            val videoId = video.video_id
            val cover = video.content ?: ""
            val msgVideoEntityFirst = BlurMsgVideoEntity(videoId ?: 0, cover,
                "", "", 0, 0, 0, false, "${presenter?.peer}", true
            )
            if (blurMsgEntity.list == null) {
                val videoUrlList = ArrayList<BlurMsgVideoEntity>()
                videoUrlList.add(msgVideoEntityFirst)
                goPlayVideo(videoUrlList)
            } else {
                blurMsgEntity.list?.add(0, msgVideoEntityFirst)
                goPlayVideo(blurMsgEntity.list)
            }

        }
    }

    /**
     * Fills every entry with the peer's id, avatar, name, like count and like state, plus play and
     * comment counts drawn at random from 100..200 inclusive. While anchorBean is null the entries
     * are passed on unchanged.
     */
    private fun goPlayVideo(videoUrlList: ArrayList<BlurMsgVideoEntity>?) {
        if (videoUrlList == null) {
            return
        }
        videoUrlList.forEach {
            if (anchorBean != null) {
                it.anchorId = anchorBean!!.id.toString()
                it.anchorAvatar = anchorBean!!.avatar
                it.anchorName = anchorBean!!.nickname
                it.likeNum = profile?.like ?: 0
                it.isLiked = isLiked
                it.playNum = (100..200).random()
                it.commentNum = (100..200).random()
            }
        }
        VideoRecommendActivity.start(
            this,
            videoUrlList,
            "${presenter?.peer}",
        )
    }

    /**
     * Unlocked contact, image and text messages need no new screen; the row is only redrawn with
     * its new status.
     */
    override fun showBlurContactInfoView(message: IMMessage) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun showBlurImageView(message: IMMessage) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun showBlurTextView(message: IMMessage) {
        chattingAdapter?.updateMessageStatus(message)
    }

    /**
     * Resets everything tied to the previous peer (header layouts, call icon, free-message row,
     * countdown and message list) before the new peer id is stored. Role 4 never sees the program
     * button.
     */
    private fun loadData(intent: Intent?) {
        val peerId = intent?.getStringExtra("peerId")

        titleBinding?.centerInfoLayout?.visibility = View.GONE
        titleBinding?.centerInfoLayout2?.visibility = View.GONE
        viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_chat_common_videocall)

        bottomBinding?.rlMessageProgram?.visibility =
            if (UserManager.instance().role == 4) View.GONE else View.VISIBLE
        viewBinding?.rlFreeMsg?.gone()
        chattingAdapter?.clear()
        freeCountDownDisposable?.dispose()
        // This check is case-sensitive. Apart from the official account, every peer gets the More
        // button, the bottom bar, the online icon, the call and gift buttons and the program guide
        // dialog.
        if (!peerId.equals(ConfigCenter.get().officialAccount)) {
            titleBinding?.btnMore?.visibility = View.VISIBLE
            bottomBinding?.rootBottom?.visibility = View.VISIBLE
            titleBinding?.onlineStatusImg?.visibility = View.VISIBLE
            ProgramProvider.showProgramGuideDialog(this, true)
            viewBinding?.callBtnLayout?.visible()
            viewBinding?.giftBtnLayout?.visible()
        } else {
            titleBinding?.btnMore?.visibility = View.GONE
            bottomBinding?.rootBottom?.visibility = View.GONE
            titleBinding?.onlineStatusImg?.visibility = View.GONE
            viewBinding?.callBtnLayout?.gone()
            viewBinding?.giftBtnLayout?.gone()
        }

        // Set last, so presenter calls made from the listeners use the new peer only after the
        // views have been reset.
        presenter?.peer = peerId
    }

    private fun startFreeMsgCountDown(countDownLimit: Long) {
        freeCountDownDisposable?.dispose()
        freeCountDownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .compose(this.bindToLifecycle())
            .compose(RxSchedulers.mainThread())
            .subscribe {
                runOnUiThread {
                    if (countDownLimit != 0L && System.currentTimeMillis() > countDownLimit) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val remainingMillis = countDownLimit * 1000 - currentTimeMillis
                        viewBinding?.tvFreeMsg?.text = TimeUtil.getHmsTime(remainingMillis)
                    } else {
                        presenter?.getMyAccountInfo()
                    }
                }
            }
    }


    /**
     * Opens the recorder only if it is gone, and hides the message-type row in its place; calling
     * it while the recorder is open does nothing.
     */
    private fun showAudioRecorder() {
        if (bottomBinding?.llMessageRecorder?.visibility == View.GONE) {
            bottomBinding?.llMessageRecorder?.visibility = View.VISIBLE
            bottomBinding?.llMessageType?.visibility = View.GONE
        }
    }

    /**
     * The reverse of showAudioRecorder, and likewise does nothing when the recorder is not
     * visible. The many callers can therefore call it without checking.
     */
    private fun hideMessageRecorder() {
        if (bottomBinding?.llMessageRecorder?.visibility == View.VISIBLE) {
            bottomBinding?.llMessageRecorder?.visibility = View.GONE
            bottomBinding?.llMessageType?.visibility = View.VISIBLE
        }
    }

    /**
     * Changes the shared pay-event value. order_source is always replaced, but the anchor id and
     * type only when a bean is given, so a null bean leaves the earlier anchor fields in place. A
     * message with custom content also has its blur-click details written.
     */
    private fun setPaySource(source: String, bean: AnchorBean?, msg: IMMessage?) {
        val payEventSource = getPayEventValue()
        payEventSource.order_source = source
        bean?.let {
            payEventSource.anchor_id = it.id.toString()
            payEventSource.anchor_type = it.sub_item.toString()
        }
        setPayEventValue(payEventSource)
        msg?.message?.let {
            trackBlurMsgClickEvent(it)
        }
    }

    private fun trackBlurMsgClickEvent(customMsg: CustomMessage) {
        // Only the five blur and call types are tracked; any other custom message leaves the pay
        // event and Analytics untouched.
        if (customMsg is BlurTextMessage || customMsg is BlurImageMessage || customMsg is BlurVideoMessage || customMsg is AnchorContactMessage || customMsg is CallVideoMessage) {
            val map = mutableMapOf<String, Any>()
            when (customMsg) {
                is BlurTextMessage -> {
                    map["story_id"] = customMsg.story_id ?: ""
                    map["story_group_id"] = customMsg.story_group_id ?: ""
                    map["number_id"] = customMsg.number_id ?: ""
                    map["story_type"] = customMsg.story_type ?: ""
                    map["anchor_id"] = "${presenter?.peer}"
                    map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
                }
                is BlurVideoMessage -> {
                    map["story_id"] = customMsg.story_id ?: ""
                    map["story_group_id"] = customMsg.story_group_id ?: ""
                    map["number_id"] = customMsg.number_id ?: ""
                    map["story_type"] = customMsg.story_type ?: ""
                    map["anchor_id"] = "${presenter?.peer}"
                    map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
                    map["video_id"] = customMsg.video_id ?: ""
                }
                is BlurImageMessage -> {
                    map["story_id"] = customMsg.story_id ?: ""
                    map["story_group_id"] = customMsg.story_group_id ?: ""
                    map["number_id"] = customMsg.number_id ?: ""
                    map["story_type"] = customMsg.story_type ?: ""
                    map["anchor_id"] = "${presenter?.peer}"
                    map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
                    map["photo_id"] = customMsg.photo_id ?: ""
                }
                is AnchorContactMessage -> {
                    map["story_id"] = customMsg.story_id ?: ""
                    map["story_group_id"] = customMsg.story_group_id ?: ""
                    map["number_id"] = customMsg.number_id ?: ""
                    map["story_type"] = customMsg.story_type ?: ""
                    map["anchor_id"] = "${presenter?.peer}"
                    map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
                }
                is CallVideoMessage -> {
                    map["story_id"] = customMsg.story_id ?: ""
                    map["story_group_id"] = customMsg.story_group_id ?: ""
                    map["number_id"] = customMsg.number_id ?: ""
                    map["story_type"] = customMsg.story_type ?: ""
                    map["anchor_id"] = "${presenter?.peer}"
                    // Call-video messages are sent with an empty msg_flag rather than one worked
                    // out from an icon.
                    map["msg_flag"] = ""
                }
            }
            // photo_id and video_id default to "" when the map lacks them. A text message
            // therefore clears any photo or video id left from an earlier tap.
            val payEventSource = getPayEventValue()
            payEventSource.story_id =
                map.getValueByDefault("story_id", "").toString()
            payEventSource.story_group_id =
                map.getValueByDefault("story_group_id", "").toString()
            payEventSource.story_type =
                map.getValueByDefault("story_type", "").toString()
            payEventSource.number_id =
                map.getValueByDefault("number_id", "").toString()
            payEventSource.msg_flag =
                map.getValueByDefault("msg_flag", "").toString()
            payEventSource.photo_id =
                map.getValueByDefault("photo_id", "").toString()
            payEventSource.video_id =
                map.getValueByDefault("video_id", "").toString()
            setPayEventValue(payEventSource)

            Analytics.track("click_strategy_message", map)
        }
    }

    /**
     * Reads the item count only after 300 ms, so messages added in the meantime are counted. The
     * count is the whole DelegateAdapter's, header included, so the last position is the newest
     * message.
     */
    private fun scrollToBottom() {
        viewBinding?.recyclerView?.postDelayed({
            val itemCount =
                viewBinding?.recyclerView?.adapter?.itemCount
            itemCount?.let {
                viewBinding?.recyclerView?.scrollToPosition(it - 1)
            }
        }, 300)
    }

    /**
     * Public, because the adapter listener and onAddFriendSuccess also open it. The dialog is
     * closed before the gift goes to the presenter with its scene set to "customer_send_gift".
     */
    fun loadGiftList() {
        GiftServiceProvider.showGiftDialog(this, object : IGiftServiceCallback {
            override fun onSendGiftBean(count: Int, bean: GiftsBean?) {
                setPaySource("im_send_gift", anchorBean, null)
                GiftServiceProvider.dismissGiftDialog()
                bean?.scene = "customer_send_gift"
                presenter?.sendGiftMessageToServer(count, bean)
            }

            override fun goReCharge() {
                GiftServiceProvider.dismissGiftDialog()
                StoreServiceProvider.showCoinChargeDialog(this@ChattingActivity, 1, null)
            }
        })
    }

    /**
     * Does nothing while the peer id is null or empty, so tapping a call button before loadData
     * starts no call.
     */
    private fun goVideoCallActivity() {
        val peerId = presenter?.peer
        if (!peerId.isNullOrEmpty()) {
            CallingServiceProvider.call("im_msg_page", peerId)
        }
    }

    private fun showMsgFreeDialog() {
        if (!freeMsgTipsList.isNullOrEmpty()) {
            val dialog = MessageEarnDialog()
            dialog.setListTips(freeMsgTipsList)
            dialog.showDialog(this, null)
        }
    }

    /**
     * Deleting or blocking ends the page. Block changes the flag on the local conversation for
     * this user and peer, then saves it.
     */
    private fun showMoreDialog() {
        val moreChatDialog = MoreChatDialog()
        moreChatDialog.showDialog(this, presenter?.peer)
        moreChatDialog.setListener(object : MoreChatDialog.MoreChatListener {
            override fun deleteConversation(peerId: String?) {
                val conversationService = IMCore.getService(ConversationService::class.java)
                conversationService.deleteConversation(UserManager.instance().uid, peerId)
                CommonToast.makeText().show(R.string.delete)
                finish()
            }

            override fun blockUser(peerId: String?, isBlock: Boolean) {
                val conversation = IMCore.getService(ConversationService::class.java)
                    .getConversation(UserManager.instance().uid, peerId)
                conversation?.let {
                    it.setIsBlock(isBlock)
                }
                IMCore.getService(ConversationService::class.java).updateConversation(conversation)
                finish()
            }

            override fun reportUser(peerId: String?) {
            }
        })
    }

    /**
     * Logs the tap, opens the dialog with the peer id and the intimacy value as strings, and logs
     * that the dialog was shown. When anchorBean is null the value is passed as the string "null".
     */
    private fun showIntimacyExplainDialog() {
        val map = mutableMapOf<String, Any>()
        map["anchor_id"] = "${presenter?.peer}"
        Analytics.track("click_im_intimacy_value", map)
        val dialog = IntimacyExplainDialog()
        val bundle = Bundle()
        bundle.putString("peerId", presenter?.peer)
        bundle.putString("intimate_value", "${anchorBean?.intimate_value}")
        dialog.setOnClick(object : IntimacyExplainClickCallback {
            override fun onViewAd(label: String) {
                // Only the label "vip" leads to VIP dialogs; every other label leads to the coin
                // dialogs, both for watching ads and for buying.
                if (label == "vip") {
                    trackIntimacyClickEvent(label)
                    viewAdVipDialog()
                } else {
                    trackIntimacyClickEvent(label)
                    viewAdCoinDialog()
                }
            }

            override fun onBuy(label: String) {
                // 点击任务,任务名称task_name
                trackIntimacyClickEvent(label)
                if (label == "vip") {
                    showVipChargeDialog()
                } else {
                    showCoinChargeDialog()
                }
            }
        })
        // Closing the dialog asks for ad type 1, which isIntimacyShowAd then turns into showAd(1).
        dialog.setOnClose {
            presenter?.getAdShow(1)
        }
        dialog.showDialog(this, bundle)
        val dialogMap = mutableMapOf<String, Any>()
        dialogMap["anchor_id"] = "${presenter?.peer}"
        Analytics.track("popup_intimacy_value_descript", dialogMap)
    }

    /**
     * Public so the dialog callbacks can log the chosen task label as task_name.
     */
    fun trackIntimacyClickEvent(type: String) {
        val map = mutableMapOf<String, Any>()
        map["anchor_id"] = "${presenter?.peer}"
        map["task_name"] = type
        Analytics.track("click_intimacy_task", map)
    }

    /**
     * Replaces the default back handling, which is not called, so leaving goes through the same ad
     * check as the back button.
     */
    override fun onBackPressed() {
        presenter?.getAdShow(0)
    }

    //用于页面展示
    private fun showAd(type: Int) {
        // Turns the ad type into the placement name used in events, for example 3 becomes
        // "close_packages_pop". The ad key always comes from getAdId(1), so every placement uses
        // the same interstitial.
        val placement: Any = when (type) {
            0 -> "im_list"
            1 -> "close_intimacy_value"
            2 -> "translation"
            3 -> "close_packages_pop"
            else -> Unit
        }
        val adKey = AdvertFactory.create().getAdId(1)
        val isReady = AdvertFactory.create().isReady(adKey)
        Log.d("TAG", "Ad isReady=$isReady")
        val map = mutableMapOf<String, Any>()
        map["placement_id"] = adKey ?: ""
        map["adFormat"] = "Interstitial"
        map["placement"] = placement
        map["ad_if_ready"] = isReady
        Analytics.track("ad_call", map)
        // When the page is being left (type 0), an error, a failure or an ad that is not ready
        // finishes the activity. Other types stay on the page in all these cases.
        if (isReady) {
            AdvertFactory.create().showAd(adKey, this, object : AdShowCallback {
                override fun onSuccess(adInfo: Any) {
                }

                override fun onError(adError: Any) {
                    if (type == 0) {
                        finish()
                    }
                }

                override fun onFailed(adInfo: Any) {
                    if (type == 0) {
                        finish()
                    }
                }

                override fun onClick(adInfo: Any) {
                    val clickMap = mutableMapOf<String, Any>()
                    clickMap["adFormat"] = "Interstitial"
                    clickMap["placement"] = placement
                    Analytics.track("ad_click", clickMap)
                }
            })
        } else if (type == 0) {
            finish()
        }
    }

    /**
     * A sticky subscription, delivered on the main thread, so the latest broadcast is shown even
     * if it was posted before this screen subscribed. Data without gifts is ignored, and role 4
     * always has the banner hidden.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(broadcastData: BroadcastDataList?) {
        broadcastData?.gift ?: return

        if (UserManager.instance().role == 4) {
            viewBinding?.broadcastView?.gone()
            return
        }
        val dataList = broadcastData.gift
        viewBinding?.broadcastView?.visible()
        viewBinding?.broadcastView?.setOnClickListener {
            val map = mutableMapOf<String, Any>()
            map["source_page"] = "im_list_page"
            Analytics.track("click_broadcast", map)
            SuperLikeDialogBunchat().showDialog(this, null)
        }
        viewBinding?.broadcastView?.showBroadcast(
            true,
            R.color.white70,
            dataList
        ) { _, _ -> }
    }

    /**
     * Logs the stay time only for the official account, then stops the adapter's countdown and the
     * bubble timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        val officialAccount = ConfigCenter.get().officialAccount
        if (officialAccount.equals("${presenter?.peer}", true)) {
            val map = mutableMapOf<String, Any>()
            map["stay_duration"] = this.getStayDuration()
            Analytics.track("left_officia_msg_page", map)
        }
        chattingAdapter?.cancelCountDown()
        bubbleDisposable?.dispose()
    }

    companion object {
        /**
         * Sends the peer id under the "peerId" key that loadData reads.
         */
        fun startChatAct(context: Context, peerId: String?) {
            val starter = Intent(context, ChattingActivity::class.java).apply {
                putExtra("peerId", peerId)
            }
            context.startActivity(starter)
        }
    }

    //录制语音权限
    fun checkAudioStoragePermission() {
        // Asks for audio permissions with an empty rationale. When they are already held it calls
        // onAllPermissionsGranted directly, so both paths end in showAudioRecorder.
        if (!EasyPermissions.hasPermissions(this, *getAudioPermission())) {
            EasyPermissions.requestPermissions(
                this, "", PERMISSION_AUDIO_STORAGE_CODE,
                *getAudioPermission()
            )
        } else {
            onAllPermissionsGranted(PERMISSION_AUDIO_STORAGE_CODE)
        }
    }

    //选择图片权限
    fun checkCameraStoragePermission() {
        // Like the audio check, but when the permissions are already held it opens the picker
        // directly.
        if (!EasyPermissions.hasPermissions(this, *getCameraPermission())) {
            EasyPermissions.requestPermissions(
                this, "", PERMISSION_STORAGE_CAMERA_CODE,
                *getCameraPermission()
            )
        } else {
            showPicSelectDialog()
        }
    }

    /**
     * Lets the user pick or shoot one item of any media type, with compression at quality 80 and
     * no crop.
     */
    private fun showPicSelectDialog() {
        LocalAlbumManager.Builder()
            .setActivity(this)
            .setMimeType(SelectMimeType.TYPE_ALL)
            .setEnableCamera(true)
            .setEnableCompress(true)
            .setEnableCrop(false)
            .setMaxSelectNum(1)
            .setCompressQuality(80)
            .setEnableZoomAnim(true)
            .openGallery()
    }

    /**
     * Returns false for every permission, so no rationale step is reported before a request.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }
}
