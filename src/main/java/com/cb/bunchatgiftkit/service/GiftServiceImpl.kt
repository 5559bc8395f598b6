/*
 * Opens a new gift dialog for each request and keeps the latest one so the caller can close it
 * later. The send check compares the total price with the balance GiftManager holds.
 */
package com.cb.bunchatgiftkit.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bunchatgiftkit.GiftDialog
import com.cb.gift.GiftManager
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback

/**
 * Shows the gift dialog for a caller, which sends the chosen gift. A gift the balance the dialog
 * loaded can't pay goes to the caller's recharge instead.
 */
@Route(path = "/gift/service")
class GiftServiceImpl : IGiftService {
    private var giftDialog: GiftDialog? = null

    override fun init(context: Context?) {
    }

    override fun showGiftDialog(context: Context, callback: IGiftServiceCallback) {
        val dialog = GiftDialog()
        dialog.setOnSendClickListener { num, gift ->
            val balance = GiftManager.instance().balance
            // The total is price times count: 3 gifts at 10 against a balance of 25 cost 30 and go
            // to recharge. A negative balance skips the check, and the gift is sent.
            if (balance >= 0 && gift.price * num > balance) {
                callback.goReCharge()
            } else {
                callback.onSendGiftBean(num, gift)
            }
        }
        // Replaces any earlier reference, so dismissal acts only on the newest dialog.
        giftDialog = dialog
        dialog.showDialog(context, null)
    }

    /** Closes the dialog shown; does nothing once it is closed or closing. */
    override fun dismissGiftDialog() {
        val dialog = giftDialog ?: return
        giftDialog = null
        dialog.dismissDialog()
    }
}
