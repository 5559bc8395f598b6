/*
 * Sets up the main screen when its view attaches: it hooks the session-taken callback and, if the
 * view is a LifecycleOwner, the unread badge and a resume hook. It fetches the start data once,
 * copies the server's consent to local storage, then either starts or asks for consent. start()
 * records consent, queues the greet-new-anchors dialog or else the ad, opens the language page
 * when needed and requests the post-call prompts. The resume hook repeats only that prompt
 * request, and only once consent is recorded in the start data.
 */
package com.cb.home

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cb.bunchathomeui.dialog.AdDialog
import com.cb.bunchathomeui.dialog.NewUserDialog
import com.cb.router.RouteHelper
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.library.common.dialogmanager.ActivityController
import com.library.common.dialogmanager.DialogManager
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.user.UserManager
import com.net.httpworker.repository.CallRepo
import com.net.httpworker.repository.HomeRepo

/**
 * Opens the main screen: follows the unread message count for the badge, loads the start data,
 * asks for the terms and privacy consent until it has been given, then shows the start dialogs
 * (greet new anchors, or the day's ad). Whenever it returns it shows what the server offers after
 * calls; a session taken over on another device leads back to login.
 */
class MainPresenter : BasePresenter<IMainView>() {
    private var startData: HomeRepo.StartData? = null
    private var loading = false

    override fun onAttachView(view: IMainView?) {
        super.onAttachView(view)
        // Assigns IMCore's handler, so only the latest attached view is told of a taken session.
        IMCore.onSessionTaken = { mView?.onDeviceDisconnect() }
        (view as? LifecycleOwner)?.let { owner ->
            IMCore.getService(ConversationService::class.java).unreadCount.observe(owner) {
                // A null count shows as 0.
                mView?.updateImUnReadNum(it ?: 0)
            }
            // Back on the main screen once started (e.g. from a call): what the server offers now.
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && startData?.privacy == true) prompt()
            })
        }
        // Keeps a second attach, or one while the request is still out, from fetching the start
        // data again.
        if (startData == null && !loading) {
            loading = true
            HomeRepo.mainStart(object : BaseObserver<HomeRepo.StartData>() {
                override fun onSuccess(response: BaseResponse<HomeRepo.StartData>) {
                    loading = false
                    // An invalid token ends the flow here, with no consent dialog and no start.
                    if (response.errorCode == HomeRepo.TOKEN_INVALID) {
                        mView?.onAccountTokenError()
                        return
                    }
                    startData = response.data
                    // Consent given on another install of this account counts here too.
                    if (startData?.privacy == true) {
                        UserManager.instance().saveShowServicePrivacy(true)
                    }
                    askConsentOrStart()
                }

                override fun onFailure(e: Throwable) {
                    loading = false
                    // Without start data the consent dialog can still show, but start() then
                    // returns at once.
                    askConsentOrStart()
                }
            })
        }
    }

    private fun askConsentOrStart() {
        if (UserManager.instance().isShowServicePrivacy) {
            start()
        } else {
            mView?.showServicePrivacyDialog()
        }
    }

    /**
     * Runs once consent is given: records it with the server if the server does not know it yet,
     * then offers new users anchors to greet, or else shows the ad of the day, and the
     * favourite-language page to a user who has none.
     */
    fun start() {
        val data = startData ?: return
        // Set before the request so a second start() does not send it again and resumes prompt
        // from now on; the server's answer is ignored.
        if (!data.privacy) {
            data.privacy = true
            HomeRepo.agreePrivacy(Ignore())
        }
        // Dialogs need an Activity; a view that is not one gets no dialogs, no language page and
        // no prompt.
        val activity = mView as? Activity ?: return
        val sayHi = data.say_hi
        val ads = data.ads
        if (!sayHi?.list.isNullOrEmpty()) {
            // Cleared so this start data greets new anchors only once, even if start() runs again.
            data.say_hi = null
            val dialog = NewUserDialog()
            dialog.arguments = Bundle().apply { putParcelable("anchorList", sayHi) }
            dialog.setOnSayHiListener { ids -> HomeRepo.sayHi(ids, Ignore()) }
            // The greeting takes the place of the ad: the ad is considered only when there are no
            // anchors to greet.
            DialogManager.getInstance().addQueue(1, false, dialog, activity as ActivityController)
        } else if (ads != null && UserManager.instance().isShowPopAds) {
            // The show time is saved before the ad opens.
            UserManager.instance().savePopAdsShowTime(System.currentTimeMillis())
            AdDialog().showDialog(activity, Bundle().apply { putParcelable("ads", ads) })
        }
        // Opens the page only when the start data names languages; a null list opens nothing.
        data.fav_languages?.let { mView?.showFavLanguagePage(it) }
        prompt()
    }

    /** Shows what the server offers after calls: the ask to rate the app, other anchors in place of one. */
    private fun prompt() {
        CallRepo.prompt(object : BaseObserver<CallRepo.Prompt>() {
            override fun onSuccess(response: BaseResponse<CallRepo.Prompt>) {
                val prompt = response.data ?: return
                prompt.recommend?.let { mView?.onShowOtherGirlDialog(it.avatar, it.list, it.from) }
                if (prompt.rate) {
                    mView?.showRateScoreDialog()
                }
            }

            override fun onFailure(e: Throwable) {
            }
        })
    }

    /**
     * The extras a notification opened the app with: a message notification carries its sender
     * under "peer_id" and opens that chat.
     */
    fun parseFcm(extras: Bundle?) {
        val peerId = extras?.getString("peer_id")
        // A null or empty peer_id opens nothing, so extras without a sender are ignored.
        if (!peerId.isNullOrEmpty()) {
            RouteHelper.startChattingActivity(peerId)
        }
    }

    /**
     * Discards both outcomes of requests whose result the screen does not show.
     */
    private class Ignore : BaseObserver<Any>() {
        override fun onSuccess(response: BaseResponse<Any>) {
        }

        override fun onFailure(e: Throwable) {
        }
    }
}
