/*
 * Centered dialog with a confirm and a cancel button. The screen that shows it passes the confirm
 * action through setConfirm before showing, and both buttons close the dialog.
 */
package com.cb.bunchatimkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bunchatimkit.R
import com.library.common.base.BaseCenterDialog

/** Tells a user with nothing in the account that writing now takes diamonds; confirm goes to recharge. */
class NonPayingUserDialog : BaseCenterDialog() {

    /**
     * Set from outside; while it is null, confirm only closes the dialog.
     */
    private var onConfirm: (() -> Unit)? = null

    fun setConfirm(action: () -> Unit) {
        onConfirm = action
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_non_paying_user, container, false)

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            // The dismiss is requested before the action runs, so the action starts with the
            // dialog already closing.
            dismissDialog()
            onConfirm?.invoke()
        }
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }
}
