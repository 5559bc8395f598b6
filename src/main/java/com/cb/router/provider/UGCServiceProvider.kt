/*
 * Forwards UGC dialog requests to the service the router returns for "/ugc/service". The lookup
 * runs once, on first use; if it yields null, every call here does nothing.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.ugc.AlbumTipBtnCallback
import com.cb.router.service.ugc.IUGCService

object UGCServiceProvider {
    private val service by lazy { RouteHelper.navigation("/ugc/service") as IUGCService? }

    fun showPreReportDia(context: Context, type: Int, targetId: String) {
        service?.showPreReportDia(context, type, targetId)
    }

    fun showAlbumTipDialog(context: Context, callback: AlbumTipBtnCallback) {
        service?.showAlbumTipDialog(context, callback)
    }
}
