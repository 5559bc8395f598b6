/*
 * Shows the current user's name and the uid prefixed with "ID:", both read from UserManager once
 * when the view is built. It offers a close button and a hand-off to AccountCancelDialog.
 */
package com.cb.bunchatmineui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.bunchatmineui.R
import com.library.common.base.BaseCenterDialog
import com.library.common.user.UserManager

/**
 * The signed-in account: name and ID, with the way to cancel the account.
 */
class AccountDialog : BaseCenterDialog() {

    /**
     * Shows with a null bundle, which parseBundle ignores anyway.
     */
    fun doShow(context: Context?) {
        showDialog(context, null)
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_account, container, false)

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_account_name)?.text = UserManager.instance().name
        view.findViewById<TextView>(R.id.tv_account_id)?.text =
            String.format("ID:%s", UserManager.instance().uid)
        view.findViewById<View>(R.id.tv_cancel_account)?.setOnClickListener {
            // The activity is captured before dismissDialog, because once dismissed the dialog may
            // be detached and requireActivity would then throw.
            val activity = requireActivity()
            dismissDialog()
            AccountCancelDialog().showDialog(activity, null)
        }
        view.findViewById<View>(R.id.tv_close)?.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }
}
