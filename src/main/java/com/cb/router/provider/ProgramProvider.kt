/*
 * Forwards the program dialogs to the program service, looked up by route on first use. Ids may be
 * null and pass through as they are given. If no service is found, both calls do nothing.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.program.IProgramService
import com.cb.router.service.program.ProgramBuyResultCallback

object ProgramProvider {
    private val service by lazy { RouteHelper.navigation("/program/service") as IProgramService? }

    fun showProgramDialog(context: Context, anchorId: String?, programId: String?, fromChat: Boolean, callback: ProgramBuyResultCallback) {
        service?.showProgramDialog(context, anchorId, programId, fromChat, callback)
    }

    fun showProgramGuideDialog(context: Context, fromChat: Boolean) {
        service?.showProgramGuideDialog(context, fromChat)
    }
}
