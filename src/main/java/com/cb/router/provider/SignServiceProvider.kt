/*
 * Forwards the treasure box, view-ad and day box dialog calls to the sign service, looked up by
 * route on first use; a null lookup turns every call into a no-op.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService

object SignServiceProvider {
    private val service by lazy { RouteHelper.navigation("/sign/service") as ISignService? }


    fun showTreasureBoxDialog(
        context: Context?, isClick: Boolean, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?,
        turntableConfig: MutableList<String?>?, callback: IDayBoxCallback?
    ) {
        // The cast only changes the list's type: element types are not checked at runtime, so null
        // entries reach the service unchanged.
        @Suppress("UNCHECKED_CAST")
        service?.showTreasureBoxDialog(context, isClick, openBox, leftSeconds, totalSeconds, turntableConfig as List<String>?, callback)
    }

    /**
     * Java callers get an overload without the callback, which then passes null.
     */
    @JvmOverloads
    fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback? = null) {
        service?.showViewAdCoinDialog(context, callback)
    }

    @JvmOverloads
    fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback? = null) {
        service?.showViewAdVipDialog(context, callback)
    }

    fun dismissDayBoxDialog() {
        service?.dismissDayBoxDialog()
    }
}
