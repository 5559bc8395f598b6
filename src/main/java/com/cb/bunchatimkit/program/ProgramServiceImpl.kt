/*
 * Router-registered IProgramService that opens the programme purchase dialog and, once per place,
 * the guide dialog. init needs no setup.
 */
package com.cb.bunchatimkit.program

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.program.IProgramService
import com.cb.router.service.program.ProgramBuyResultCallback

/** The programme service behind ProgramProvider: the programme list to buy from, and its guide. */
@Route(path = "/program/service")
class ProgramServiceImpl : IProgramService {

    override fun init(context: Context?) {
    }

    /** programId: only that programme is offered; null offers them all. */
    override fun showProgramDialog(
        context: Context,
        anchorId: String?,
        programId: String?,
        fromChat: Boolean,
        callback: ProgramBuyResultCallback
    ) {
        // The callback is set before showing, so ProgramDialog's list and purchase results reach
        // the caller. fromChat plays no part here.
        ProgramDialog().apply { setCallback(callback) }.showDialog(context, anchorId, programId)
    }

    /** Explains programmes the first time a place (the chat, or elsewhere) asks. */
    override fun showProgramGuideDialog(context: Context, fromChat: Boolean) {
        val prefs = context.getSharedPreferences("im_program", Context.MODE_PRIVATE)
        // There is one flag per place: "guide_shown_true" for the chat and "guide_shown_false" for
        // anywhere else.
        val key = "guide_shown_$fromChat"
        if (!prefs.getBoolean(key, false)) {
            // The flag is marked before the dialog opens, so a repeat call made while the guide is
            // showing does not open it again.
            prefs.edit().putBoolean(key, true).apply()
            ProgramGuideDialog().showDialog(context, null)
        }
    }
}
