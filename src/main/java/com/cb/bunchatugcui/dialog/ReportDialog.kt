/*
 * Shows a bottom sheet that lists the report reasons the server returns, lets the user tick one,
 * and sends the report for the target the dialog was opened with. parseBundle reads the type and
 * target id. initView wires the list and the submit button, and initData loads the reasons into
 * the list. The reasons list and the selected index are shared between the dialog and its adapter:
 * a row tap sets selected, and report() sends the id of the reason at that index.
 */
package com.cb.bunchatugcui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.bunchatugcui.R
import com.cb.bunchatugcui.databinding.ItemReportListBinding
import com.library.common.base.BaseBottomDialog
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.view.CommonToast
import com.net.httpworker.repository.ReportRepo

/**
 * Reports a user: the server's reasons, one of which the user picks, then submit.
 */
class ReportDialog : BaseBottomDialog() {
    /**
     * Where the report comes from; 1 when the bundle is null or lacks the key.
     */
    private var type = 1
    private var targetId = ""
    private var reasons: List<ReportRepo.Reason> = emptyList()
    /**
     * Index into reasons of the ticked row, -1 until a row is tapped; report() reads
     * reasons[selected], so it relies on a row having been picked first.
     */
    private var selected = -1
    private lateinit var submit: View
    private val adapter = ReasonAdapter()

    override fun parseBundle(bundle: Bundle?) {
        type = bundle?.getInt(PreReportDialog.TYPE, 1) ?: 1
        targetId = bundle?.getString(PreReportDialog.TARGET_ID) ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_report, container, false)

    override fun initView(view: View) {
        val list = view.findViewById<RecyclerView>(R.id.rv_report_reasons)!!
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        submit = view.findViewById<View>(R.id.tv_report_submit)!!
        submit.setOnClickListener { report() }
    }

    override fun initData() {
        ReportRepo.reportReasons(object : BaseObserver<List<ReportRepo.Reason>>() {
            override fun onSuccess(response: BaseResponse<List<ReportRepo.Reason>>) {
                // A response without data toasts the server's message and leaves the previous
                // reasons shown; otherwise the whole list is redrawn.
                reasons = response.data ?: return CommonToast.makeText().show(response.msg)
                adapter.notifyDataSetChanged()
            }

            override fun onFailure(e: Throwable) {
                CommonToast.makeText().show(R.string.net_error)
            }
        })
    }

    private fun report() {
        // The report carries the id of the reason at the selected index, not the index itself.
        ReportRepo.reportUser(type, targetId, reasons[selected].id, object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                // Any errorCode other than "0" toasts the server's message and leaves the dialog
                // open; only "0" confirms and dismisses.
                if (response.errorCode != "0") return CommonToast.makeText().show(response.msg)
                CommonToast.makeText().show(R.string.str_report_done)
                dismissDialog()
            }

            override fun onFailure(e: Throwable) {
                CommonToast.makeText().show(R.string.net_error)
            }
        })
    }

    /** One row a reason; tapping a row picks it and lets the user submit. */
    private inner class ReasonAdapter : RecyclerView.Adapter<ReasonAdapter.Holder>() {
        inner class Holder(val binding: ItemReportListBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemReportListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.reportText.text = reasons[position].text
            holder.binding.ivChecked.setImageResource(R.drawable.selector_report_check)
            holder.binding.ivChecked.isSelected = position == selected
            holder.binding.root.setOnClickListener {
                // bindingAdapterPosition is read at tap time, so the pick matches the row as it is
                // then, not the position the holder was bound with.
                selected = holder.bindingAdapterPosition
                submit.isEnabled = true
                // Redraws every row so the previous tick clears and only the new row shows as
                // selected.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount() = reasons.size
    }
}
