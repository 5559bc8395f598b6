/*
 * A bottom dialog that takes type and targetId from its arguments. Report hands the same arguments
 * on to ReportDialog. Block sends targetId to UgcRepo.block; when the reply carries a Block, it
 * shows a toast, closes the dialog and posts the event.
 */
package com.cb.bunchatugcui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bunchatugcui.R
import com.event.bus.ZEvent
import com.library.common.base.BaseBottomDialog
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.view.CommonToast
import com.net.httpworker.entity.Block
import com.net.httpworker.repository.UgcRepo
import org.greenrobot.eventbus.EventBus

/**
 * What to do about a user: report them (ReportDialog) or block them. A block goes to the server,
 * then ZEvent 9015 carries the Block to the pages that show the user.
 */
class PreReportDialog : BaseBottomDialog() {
    /**
     * Defaults to 1 when the bundle or the key is absent.
     */
    private var type = 1
    /**
     * Empty when the bundle lacks it.
     */
    private var targetId = ""

    override fun parseBundle(bundle: Bundle?) {
        type = bundle?.getInt(TYPE, 1) ?: 1
        targetId = bundle?.getString(TARGET_ID) ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_pre_report, container, false)

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tv_pre_report)?.setOnClickListener {
            // The activity and arguments are read before dismissDialog. ReportDialog is then shown
            // with this dialog's own bundle, type and targetId included.
            val context = requireActivity()
            val bundle = arguments
            dismissDialog()
            ReportDialog().showDialog(context, bundle)
        }
        view.findViewById<View>(R.id.tv_pre_block)?.setOnClickListener { block() }
        view.findViewById<View>(R.id.tv_pre_cancel)?.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }

    private fun block() {
        UgcRepo.block(targetId, object : BaseObserver<Block>() {
            override fun onSuccess(response: BaseResponse<Block>) {
                // Without data, the server's message is shown and the dialog stays open for
                // another try.
                val block = response.data ?: return CommonToast.makeText().show(response.msg)
                CommonToast.makeText().show(R.string.str_block_done)
                dismissDialog()
                // Posted on the default bus after the dismiss, so listeners get the Block once the
                // dialog is closing.
                EventBus.getDefault().post(ZEvent(9015, block))
            }

            override fun onFailure(e: Throwable) {
                // A network failure leaves the dialog open.
                CommonToast.makeText().show(R.string.net_error)
            }
        })
    }

    /**
     * These are the bundle keys callers must use. ReportDialog receives the same bundle through
     * the forwarded arguments.
     */
    companion object {
        const val TYPE = "type"
        const val TARGET_ID = "targetId"
    }
}
