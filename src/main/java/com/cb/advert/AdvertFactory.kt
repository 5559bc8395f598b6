/*
 * Builds one MaxAdvert lazily from the application context and hands it to every caller. MaxAdvert
 * keeps a rewarded ad and an interstitial ad, each paired with a Slot that turns SDK events into
 * calls on the current caller's listener or callback. showAd picks the slot by unit id, stores the
 * caller there and shows the ad. When the ad is hidden or fails to display, the slot clears its
 * caller, starts loading the next ad and then reports. Callers should check isReady first.
 */
package com.cb.advert

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.library.common.App
import com.library.common.user.UserManager

/**
 * Hands out the app's one ad client, so every screen sees the same loaded ads.
 */
object AdvertFactory {
    /**
     * Using the application context lets the single client outlive any activity. The first
     * create() call also starts both ad loads.
     */
    private val advert by lazy { MaxAdvert(App.getContext()) }

    fun create(): MaxAdvert = advert
}

/**
 * The app's two full-screen ad slots over AppLovin MAX: slot 0 a rewarded video, slot 1 an
 * interstitial. Each is loaded up front and loaded again once it has closed.
 */
class MaxAdvert internal constructor(context: Context) {
    /**
     * The format strings go into AdvertInfo.adFormat for every event from that slot.
     */
    private val rewarded = Slot(REWARDED_UNIT, "RewardedVideo")
    private val interstitial = Slot(INTERSTITIAL_UNIT, "Interstitial")
    private val rewardedAd = MaxRewardedAd.getInstance(REWARDED_UNIT, context)
    private val interstitialAd = MaxInterstitialAd(INTERSTITIAL_UNIT, context)

    /**
     * Both ads start loading at construction, so the first show can find one ready.
     */
    init {
        rewardedAd.setListener(rewarded)
        interstitialAd.setListener(interstitial)
        rewardedAd.loadAd()
        interstitialAd.loadAd()
    }

    /** The ad unit of a slot: 0 rewarded, 1 interstitial; null for any other slot. */
    fun getAdId(index: Int): String? = when (index) {
        0 -> REWARDED_UNIT
        1 -> INTERSTITIAL_UNIT
        else -> null
    }

    /**
     * Unknown or null ids report false, which matches showAd ignoring them.
     */
    fun isReady(placementId: String?): Boolean = when (placementId) {
        REWARDED_UNIT -> rewardedAd.isReady
        INTERSTITIAL_UNIT -> interstitialAd.isReady
        else -> false
    }

    /**
     * This replaces whatever caller the slot had, so only the latest showAd receives that slot's
     * events. An unknown id shows nothing and calls nothing back.
     */
    fun showAd(placementId: String?, activity: Activity, listener: AdvertAdapterListener) {
        slot(placementId)?.let {
            it.listener = listener
            it.callback = null
            show(it, activity)
        }
    }

    /**
     * In the callback form the slot's listener is cleared, so only onSuccess, onFailed and onClick
     * arrive.
     */
    fun showAd(placementId: String?, activity: Activity, callback: AdShowCallback) {
        slot(placementId)?.let {
            it.listener = null
            it.callback = callback
            show(it, activity)
        }
    }

    private fun slot(placementId: String?) = when (placementId) {
        REWARDED_UNIT -> rewarded
        INTERSTITIAL_UNIT -> interstitial
        else -> null
    }

    private fun show(slot: Slot, activity: Activity) {
        // An identity check against rewarded picks the SDK object, and the unit id also serves as
        // the placement name.
        if (slot === rewarded) rewardedAd.showAd(slot.unitId, activity) else interstitialAd.showAd(slot.unitId, activity)
    }

    private fun reload(slot: Slot) {
        if (slot === rewarded) rewardedAd.loadAd() else interstitialAd.loadAd()
    }

    /** Turns one slot's SDK events into the caller's listener or callback steps. */
    private inner class Slot(val unitId: String, val format: String) : MaxRewardedAdListener {
        var listener: AdvertAdapterListener? = null
        var callback: AdShowCallback? = null

        /**
         * A new AdvertInfo is built for each event. Revenue and network come from the ad, and the
         * currency is always the fixed string USD.
         */
        private fun info(ad: MaxAd) = AdvertInfo().apply {
            placementId = unitId
            adFormat = format
            countryCode = UserManager.instance().countryCode
            revenue = ad.revenue
            currency = "USD"
            networkName = ad.networkName
            adUnitId = ad.adUnitId
        }

        override fun onAdDisplayed(ad: MaxAd) {
            listener?.onAdShow(info(ad))
        }

        /**
         * Only the listener form hears rewards; a callback caller gets no reward step.
         */
        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            listener?.onAdReward(info(ad))
        }

        /**
         * The caller is copied and cleared before the reload and before reporting, so a listener
         * that calls showAd again from onAdClose keeps its new caller instead of losing it.
         * Listener callers get onAdEnd and then onAdClose; callback callers get onSuccess.
         */
        override fun onAdHidden(ad: MaxAd) {
            val listener = listener
            val callback = callback
            this.listener = null
            this.callback = null
            reload(this)
            listener?.onAdEnd(info(ad))
            listener?.onAdClose(info(ad))
            callback?.onSuccess(info(ad))
        }

        /**
         * Clicks go only to the callback form.
         */
        override fun onAdClicked(ad: MaxAd) {
            callback?.onClick(info(ad))
        }

        /**
         * A failure still frees the slot and reloads it. A listener gets only onAdClose, and a
         * callback gets onFailed.
         */
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            val listener = listener
            val callback = callback
            this.listener = null
            this.callback = null
            reload(this)
            listener?.onAdClose(info(ad))
            callback?.onFailed(info(ad))
        }
    }

    private companion object {
        /**
         * The when branches compare ids by value, so these two strings are the only placement ids
         * accepted.
         */
        const val REWARDED_UNIT = "rewarded_main"
        const val INTERSTITIAL_UNIT = "interstitial_main"
    }
}
