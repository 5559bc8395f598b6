/*
 * Router-provided contract for the programme dialogs. The buy dialog reports its outcome through
 * ProgramBuyResultCallback, and fromChat is passed to both dialogs.
 */
package com.cb.router.service.program

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IProgramService : IProvider {
    fun showProgramDialog(context: Context, anchorId: String?, programId: String?, fromChat: Boolean, callback: ProgramBuyResultCallback)
    fun showProgramGuideDialog(context: Context, fromChat: Boolean)
}
