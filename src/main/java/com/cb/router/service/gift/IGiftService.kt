/*
 * Router-provided contract that shows and dismisses the gift dialog; the user's choices come back
 * through IGiftServiceCallback.
 */
package com.cb.router.service.gift

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IGiftService : IProvider {
    fun showGiftDialog(context: Context, callback: IGiftServiceCallback)
    fun dismissGiftDialog()
}
