/*
 * MaxAdvert.showAd accepts either this or an AdvertAdapterListener; passing one clears the other
 * for that slot.
 */
package com.cb.advert

/**
 * The outcome of one shown ad: onSuccess when it has played and closed, onFailed when it could not
 * show, onClick on a tap; each gets the ad's [AdvertInfo].
 */
interface AdShowCallback {
    fun onSuccess(adInfo: Any)
    fun onError(adError: Any)
    fun onFailed(adInfo: Any)
    fun onClick(adInfo: Any)
}
