/*
 * Callbacks a presenter uses to drive the chat screen: profile data for both sides, pages of
 * messages and single new or changed ones, the chat's lock state, a set of charge, VIP and ad
 * prompts, and views for blurred video, contact, image and text messages. Every method returns
 * nothing, so each is a one-way notification and the view alone decides how it is shown.
 */
package com.cb.im.view

import com.cb.rtm.im.entity.IMMessage
import com.library.common.structure.IBaseView
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.BlurMsgVideoEntity

/** The chat screen as ChattingPresenter drives it. */
interface IChatView : IBaseView {
    /**
     * info is nullable, so the view must handle a missing profile.
     */
    fun onRemoteUserInfo(info: AnchorData?)

    fun onMyAccountInfo(accountData: AccountData?)

    /** isRefresh: the chat's newest page, replacing the list; else an older page to put on top. */
    fun onMessageList(isRefresh: Boolean, data: MutableList<IMMessage>?)

    /** A message to add at the bottom: one that came in, or one the user just sent. */
    fun onReceiveMessage(message: IMMessage)

    fun updateMessageStatus(message: IMMessage)

    /** A gift request card was answered with its gift. */
    fun updateGiftMessage(message: IMMessage)

    /** A message was sent: the free messages left may have changed. */
    fun updateFreeLimit()

    fun closeUI()

    fun showVipChargeDialog()

    fun showCoinChargeDialog()

    fun showNonPayUserDialog()

    fun showNewUserGift()

    fun showFirstChargeVip()

    fun showCardCharge()

    fun showAdCard()

    fun showPayInsufficientDialog(code: String)

    fun showWillingVip()

    fun showWillingDiamond()

    /** Writing was refused: the chat's lock is to be checked. */
    fun showVipLimit()

    fun viewAdCoinDialog()

    fun viewAdVipDialog()

    fun onUnlock()

    /** The chat is locked; errorCode is the pay prompt that lifts it, msg the lock's text. */
    fun onLock(errorCode: String, msg: String)

    fun onAddFriendSuccess()

    /**
     * videoUrlList may be null, so the view must cope with a blurred video message that carries no
     * URLs.
     */
    fun showBlurVideoView(message: IMMessage, videoUrlList: ArrayList<BlurMsgVideoEntity>?)

    fun onUnlockVideoList(blurMsgEntity: BlurMsgEntity?, message: IMMessage)

    fun showBlurContactInfoView(message: IMMessage)

    fun showBlurImageView(message: IMMessage)

    fun showBlurTextView(message: IMMessage)
}
