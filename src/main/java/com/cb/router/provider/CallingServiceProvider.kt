/*
 * Forwards call to the calling service, found by route on first use; without one, call does
 * nothing.
 */
package com.cb.router.provider

import com.cb.router.RouteHelper
import com.cb.router.service.calling.ICallingService

object CallingServiceProvider {
    private val service by lazy { RouteHelper.navigation("/calling/service") as ICallingService? }

    fun call(source: String, peerId: String) {
        service?.call(source, peerId)
    }
}
