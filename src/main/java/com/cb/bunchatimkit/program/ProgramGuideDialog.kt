/*
 * Centered dialog that only shows the programme guide layout. It takes no arguments and loads no
 * data, and its confirm button just closes it.
 */
package com.cb.bunchatimkit.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bunchatimkit.R
import com.library.common.base.BaseCenterDialog

/** What a programme is: a show the anchor does for the user, bought in the chat. */
class ProgramGuideDialog : BaseCenterDialog() {

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_program_guide, container, false)

    override fun initView(view: View) {
        // The layout must contain tv_confirm, or the non-null assertion throws while the view is
        // being set up.
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }
}
