/*
 * Registers with ARouter under "/ugc/service" so other modules can open the UGC dialogs through
 * IUGCService without depending on them. It offers a pre-report dialog built from the type and
 * target id, and the album tip dialog, which gets the caller's button callback.
 */
package com.cb.bunchatugcui.service

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bunchatugcui.dialog.AlbumTipDialog
import com.cb.bunchatugcui.dialog.PreReportDialog
import com.cb.router.service.ugc.AlbumTipBtnCallback
import com.cb.router.service.ugc.IUGCService

/**
 * The UGC dialogs other modules open through UGCServiceProvider.
 */
@Route(path = "/ugc/service")
class UGCServiceImpl : IUGCService {

    override fun init(context: Context?) {
    }

    /** Offers to report or block the user targetId; type says where from (1: their profile). */
    override fun showPreReportDia(context: Context, type: Int, targetId: String) {
        val bundle = Bundle()
        // Stored under the same keys that ReportDialog.parseBundle reads.
        bundle.putInt(PreReportDialog.TYPE, type)
        bundle.putString(PreReportDialog.TARGET_ID, targetId)
        PreReportDialog().showDialog(context, bundle)
    }

    override fun showAlbumTipDialog(context: Context, callback: AlbumTipBtnCallback) {
        val dialog = AlbumTipDialog()
        dialog.callback = callback
        dialog.showDialog(context, null)
    }
}
