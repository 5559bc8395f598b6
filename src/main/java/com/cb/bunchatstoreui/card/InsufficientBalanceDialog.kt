/*
 * Blocks the user with a non-cancelable dialog that offers two ways to get more cards: topping up
 * through the payment cards dialog, or watching a rewarded ad. The ad path runs from a tap on
 * llGetMoreCards to presenter.getAdShow, whose answer comes back through the observed isShowAd
 * value; true leads to showAd, and false closes the dialog. showAd picks a ready ad and reports
 * its lifecycle to analytics. Once a rewarded ad is closed, it opens CardRewardsDialog before
 * dismissing itself. The first display and each button tap also send a pay event tagged as the
 * card popup.
 */
package com.cb.bunchatstoreui.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.bunchatstoreui.ProductManager
import com.cb.bunchatstoreui.databinding.DialogInsufficientBalanceBinding
import com.cb.bunchatstoreui.listener.ChargeDialogListener
import com.cb.report.Analytics
import com.cb.store.CardsPresenter
import com.library.common.base.BaseCenterDialog
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.payEventValue

class InsufficientBalanceDialog : BaseCenterDialog() {
    private var dialogBinding: DialogInsufficientBalanceBinding? = null
    private var isShowAd: Boolean? = null

    override fun parseBundle(bundle: Bundle?) {
        // A bundle without the key yields false and hides the ad row; a null bundle leaves
        // isShowAd null and the row at its layout default.
        isShowAd = bundle?.getBoolean("isShowAd")
    }

    private var presenter: CardsPresenter? = null

    var listener: ChargeDialogListener? = null

    fun setChargeListener(chargeListener: ChargeDialogListener?) {
        listener = chargeListener
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogInsufficientBalanceBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        // Back presses and outside taps cannot close it, so it closes through ivClose or the ad
        // flow below.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        // Scoped to this dialog. initData reaches presenter through a safe call, so it must be
        // created here before initData runs, or no observer is attached.
        presenter = ViewModelProvider(this).get(CardsPresenter::class.java)

        if (isShowAd != null) {
            if (isShowAd!!) {//显示看广告领卡
                dialogBinding?.llGetMoreCards?.visible()
            } else {//隐藏看广告领卡
                dialogBinding?.llGetMoreCards?.gone()
            }
        }

        trackPayEvent("pop_recharge")

        dialogBinding?.llTopUp?.setOnClickListener {
            // Opens the payment dialog on top without dismissing this one.
            ProductManager.getInstance().showPaymentCardsDialog(requireContext())
            this.trackPayEvent("pop_fuzzy_msg_topup")
        }

        dialogBinding?.llGetMoreCards?.setOnClickListener {
            // Only asks whether an ad may be shown; the answer arrives through presenter.isShowAd,
            // observed in initData.
            presenter?.getAdShow("get_more_cards")
            Analytics.track("get_more_cards")
        }

        dialogBinding?.ivClose?.setOnClickListener {
            listener?.closeDialog()
            this.trackPayEvent("pop_fuzzy_msg_no")
            dismissDialog()
        }
    }

    override fun initData() {
        // Observed with this dialog as lifecycle owner, so updates stop once it is destroyed.
        presenter?.isShowAd?.observe(this) {
            if (it) {//显示广告
                showAd()
            } else {
                dismissDialog()
            }
        }
    }

    private fun showAd() {
        // Tries the first ad id and falls back to the second only if the first is not ready; the
        // id tried last is both reported in ad_call and shown.
        var placementId = AdvertFactory.create().getAdId(0)
        var isAdReady = AdvertFactory.create().isReady(placementId)
        if (!isAdReady) {
            placementId = AdvertFactory.create().getAdId(1)
            isAdReady = AdvertFactory.create().isReady(placementId)
        }
        Analytics.track("ad_call", mapOf(Pair("placement_id", placementId ?: ""),
            Pair("adFormat", "RewardedVideo"), Pair("placement", "get_more_cards"), Pair("ad_if_ready", isAdReady)))
        // With no ready ad, or once the dialog is detached from its activity, the dialog closes
        // without granting a card.
        if (isAdReady && activity != null) {
            AdvertFactory.create().showAd(placementId, requireActivity(), object : AdvertAdapterListener() {
                // Set once the ad grants its reward; an ad closed before that grants no card.
                var rewarded = false

                override fun onAdReward(advertInfo: AdvertInfo?) {
                    super.onAdReward(advertInfo)
                    rewarded = true
                    // Revenue is reported here at reward time, and onAdClose reports it only for
                    // unrewarded ads, so a rewarded ad is not reported again at close.
                    Analytics.track("ad_revenue", mapOf(
                        Pair("countryCode", advertInfo?.countryCode ?: ""),
                        Pair("revenue", advertInfo?.revenue ?: 0.0),
                        Pair("currency", advertInfo?.currency ?: ""),
                        Pair("networkName", advertInfo?.networkName ?: ""),
                        Pair("adUnitild", advertInfo?.adUnitId ?: ""),
                        Pair("adFormat", advertInfo?.adFormat ?: ""),
                        Pair("placement", "get_more_cards")
                    ))
                }

                override fun onAdShow(advertInfo: AdvertInfo?) {
                    super.onAdShow(advertInfo)
                    Analytics.track("ad_show", mapOf(
                        Pair("placement_id", advertInfo?.placementId ?: ""),
                        Pair("adFormat", advertInfo?.adFormat ?: ""),
                        Pair("placement", "get_more_cards")
                    ))
                }

                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)
                    // A rewarded ad has reported its revenue with the reward already.
                    if (!rewarded) Analytics.track("ad_revenue", mapOf(
                        Pair("countryCode", advertInfo?.countryCode ?: ""),
                        Pair("revenue", advertInfo?.revenue ?: 0.0),
                        Pair("currency", advertInfo?.currency ?: ""),
                        Pair("networkName", advertInfo?.networkName ?: ""),
                        Pair("adUnitild", advertInfo?.adUnitId ?: ""),
                        Pair("adFormat", advertInfo?.adFormat ?: ""),
                        Pair("placement", "get_more_cards")
                    ))
                    // The reward card appears only from the close callback, after the ad has left
                    // the screen, and only for an ad that granted its reward.
                    if (rewarded) showRewardCard() else dismissDialog()
                }

                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    super.onAdEnd(advertInfo)
                    Analytics.track("ad_complete", mapOf(
                        Pair("placement_id", advertInfo?.placementId ?: ""),
                        Pair("adFormat", advertInfo?.adFormat ?: ""),
                        Pair("placement", "get_more_cards")))
                }
            })
        } else {
            dismissDialog()
        }
    }

    private fun showRewardCard() {
        // The ad closes asynchronously, so this dialog may already be detached. requireContext
        // would throw then, so the card is skipped but the dismiss still runs.
        if (isAdded) {
            CardRewardsDialog().showDialog(requireContext(), null)
        }
        dismissDialog()
    }

    private fun trackPayEvent(eventName: String) {
        // Sets pop_type and pop_code on payEventValue before sending its map, so every pay event
        // from here carries the card popup tags.
        val payEvent = payEventValue
        payEvent.pop_type = "card_popup"
        payEvent.pop_code = "8202"
        Analytics.track(eventName, payEvent.toMap())
    }

    override fun getDialogWidthRate(): Float {
        return 0.85f
    }

}
