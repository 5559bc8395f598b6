/*
 * Forwards the gift dialog's show and dismiss calls to the gift service, looked up lazily by
 * route; without one, both do nothing.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback

object GiftServiceProvider {
    private val service by lazy { RouteHelper.navigation("/gift/service") as IGiftService? }

    fun showGiftDialog(context: Context, callback: IGiftServiceCallback) {
        service?.showGiftDialog(context, callback)
    }

    fun dismissGiftDialog() {
        service?.dismissGiftDialog()
    }
}
