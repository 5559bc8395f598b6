/*
 * MaxAdvert's slots call these steps. On a display failure only onAdClose runs, and taps are never
 * passed here.
 */
package com.cb.advert

/**
 * Follows one shown ad: onAdShow first, onAdReward (rewarded ads only), onAdEnd once it has played,
 * and onAdClose last, exactly once. Override the steps you need.
 */
open class AdvertAdapterListener {
    open fun onAdShow(advertInfo: AdvertInfo?) {}

    open fun onAdReward(advertInfo: AdvertInfo?) {}

    open fun onAdEnd(advertInfo: AdvertInfo?) {}

    open fun onAdClose(advertInfo: AdvertInfo?) {}
}
