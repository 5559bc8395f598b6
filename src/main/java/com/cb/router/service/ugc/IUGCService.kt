/*
 * The contract that UGCServiceProvider casts its router lookup to: a pre-report dialog for a
 * target of a given type, and the album tip dialog.
 */
package com.cb.router.service.ugc

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IUGCService : IProvider {
    fun showPreReportDia(context: Context, type: Int, targetId: String)
    fun showAlbumTipDialog(context: Context, callback: AlbumTipBtnCallback)
}
