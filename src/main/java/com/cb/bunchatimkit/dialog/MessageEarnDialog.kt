/*
 * Shows tips handed in through setListTips, not through the bundle, which parseBundle ignores.
 * initView reads them once, so tips set after the view is built are not shown. Each tip becomes a
 * plain TextView added to ll_tips; null or empty tips leave the list blank, and confirm only
 * dismisses.
 */
package com.cb.bunchatimkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cb.bunchatimkit.R
import com.library.common.base.BaseCenterDialog

/** How to earn free messages: one line per tip. */
class MessageEarnDialog : BaseCenterDialog() {

    private var tips: List<String>? = null

    fun setListTips(tips: List<String>?) {
        this.tips = tips
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_message_earn, container, false)

    override fun initView(view: View) {
        val list = view.findViewById<LinearLayout>(R.id.ll_tips)!!
        tips?.forEach { tip ->
            list.addView(TextView(requireContext()).apply { text = tip })
        }
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }
}
