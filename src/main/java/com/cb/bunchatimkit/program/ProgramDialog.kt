/*
 * Bottom sheet that lists programmes. showDialog packs anchorId and programId into the arguments,
 * and parseBundle reads them back. initView finds the list container, and initData fetches the
 * anchor's programmes through ChatRepo and adds one row for each. A tap on a row calls buy, which
 * asks ChatRepo to buy that programme and reports the result to the callback. A failed list fetch
 * or a failed purchase goes to onBuyFailure with the server's message.
 */
package com.cb.bunchatimkit.program

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cb.bunchatimkit.R
import com.cb.router.service.program.ProgramBuyResultCallback
import com.cb.rtm.im.ChatRepo
import com.library.common.base.BaseBottomDialog

/** The anchor's programmes from the server; tapping one buys it for its diamonds. */
class ProgramDialog : BaseBottomDialog() {

    private var anchorId: String? = null
    private var programId: String? = null
    private var callback: ProgramBuyResultCallback? = null
    private lateinit var list: LinearLayout

    fun setCallback(callback: ProgramBuyResultCallback) {
        this.callback = callback
    }

    /**
     * These keys must match the ones parseBundle reads.
     */
    fun showDialog(context: Context, anchorId: String?, programId: String?) {
        showDialog(context, Bundle().apply {
            putString("anchorId", anchorId)
            putString("programId", programId)
        })
    }

    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getString("anchorId")
        programId = bundle?.getString("programId")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_program, container, false)

    override fun initView(view: View) {
        list = view.findViewById<LinearLayout>(R.id.ll_programs)!!
    }

    override fun initData() {
        ChatRepo.programs(anchorId, ChatRepo.answer({ _, msg -> callback?.onBuyFailure(msg) }) { programs ->
            if (!isAdded) return@answer
            // The id is compared as text because programId arrives as a string. With programId
            // "7", only the programme with id 7 gets a row; a null programId keeps every
            // programme.
            programs.filter { programId == null || "${it.id}" == programId }.forEach { program ->
                list.addView(TextView(requireContext()).apply {
                    text = getString(R.string.im_program_item, program.name, program.price)
                    setPadding(0, 24, 0, 24)
                    setOnClickListener { buy(program.id) }
                })
            }
        })
    }

    private fun buy(id: Int) {
        // Without an anchor there is nothing to buy from, so the tap does nothing.
        val anchor = anchorId ?: return
        ChatRepo.buyProgram(anchor, id, ChatRepo.answer({ _, msg -> callback?.onBuyFailure(msg) }) { program ->
            dismissDialog()
            callback?.onBuySuccess(anchor, program)
        })
    }
}
