/*
 * A centered dialog with two actions. Keeping the account only dismisses it. Confirming calls
 * MineRepo.cancelAccount; on errorCode "0" the dialog dismisses and passes the captured activity
 * to AccountServiceImpl.backToLogin. A non-zero code shows the server's msg and a network failure
 * shows net_error, and both leave the dialog open.
 */
package com.cb.bunchatmineui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bunchatmineui.AccountServiceImpl
import com.cb.bunchatmineui.R
import com.library.common.base.BaseCenterDialog
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.view.CommonToast
import com.net.httpworker.repository.MineRepo

/**
 * Confirms cancelling the account: the server cancels it for good, then the app signs out and
 * returns to login.
 */
class AccountCancelDialog : BaseCenterDialog() {

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_account_cancel, container, false)

    override fun initView(view: View) {
        // With the ?. calls, a layout lacking either ID leaves that button unwired rather than
        // throwing.
        view.findViewById<View>(R.id.tv_confirm_cancel)?.setOnClickListener { cancelAccount() }
        view.findViewById<View>(R.id.tv_keep_account)?.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }

    private fun cancelAccount() {
        // The activity is taken before the request is sent, because the callback dismisses the
        // dialog first and still needs the activity for backToLogin.
        val activity = requireActivity()
        MineRepo.cancelAccount(object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                if (response.errorCode != "0") {
                    CommonToast.makeText().show(response.msg)
                    return
                }
                dismissDialog()
                AccountServiceImpl.backToLogin(activity)
            }

            override fun onFailure(e: Throwable) {
                CommonToast.makeText().show(R.string.net_error)
            }
        })
    }
}
