/*
 * A centered dialog with leave and stay buttons. showLeaveDialog stores the listener before
 * showing, and that is the only place the listener is set.
 */
package com.cb.bunchatstoreui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bunchatstoreui.listener.LeaveListener
import com.library.common.base.BaseCenterDialog

/** Asks before the store is left: leave tells the listener, stay only closes the dialog. */
class LeavePayDialog : BaseCenterDialog() {

    private var listener: LeaveListener? = null

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(R.layout.dialog_leave_pay, container, false)

    override fun initView(view: View?) {
        // Dismisses first, then notifies, so the listener acts after the dialog is gone; with no
        // listener, leave just closes.
        view?.findViewById<View>(R.id.tv_leave)?.setOnClickListener {
            dismissDialog()
            listener?.onCloseDialog()
        }
        // Stay never reaches the listener.
        view?.findViewById<View>(R.id.tv_stay)?.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }

    fun showLeaveDialog(context: Context, listener: LeaveListener) {
        this.listener = listener
        showDialog(context, null)
    }
}
