/*
 * A plain holder that MaxAdvert's slot fills for each ad event; every field is nullable and starts
 * null.
 */
package com.cb.advert

/**
 * What an ad event reports: where the ad showed (placementId, adUnitId), its format
 * ("RewardedVideo" or "Interstitial"), the network that filled it and what it earned.
 */
class AdvertInfo {
    var placementId: String? = null
    var adFormat: String? = null
    var countryCode: String? = null
    var revenue: Double? = null
    var currency: String? = null
    var networkName: String? = null
    var adUnitId: String? = null
}
