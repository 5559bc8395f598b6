/*
 * A centered dialog whose two buttons each dismiss it before calling the callback. The callback
 * may be left null, in which case the buttons only close the dialog.
 */
package com.cb.bunchatugcui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bunchatugcui.R
import com.cb.router.RouteHelper
import com.cb.router.service.ugc.AlbumTipBtnCallback
import com.library.common.base.BaseCenterDialog
import com.library.common.user.UserManager

/**
 * Asks an anchor to fill her album. Confirm marks the tip as opened and opens her own profile,
 * where the album is; either button then tells the callback. It can't be dismissed otherwise.
 */
class AlbumTipDialog : BaseCenterDialog() {
    var callback: AlbumTipBtnCallback? = null

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_album_tip, container, false)

    override fun initView(view: View) {
        // Back cannot close it either, so one of the two buttons must be pressed.
        setDialogCancelable(false)
        view.findViewById<View>(R.id.tv_album_tip_cancel)?.setOnClickListener {
            dismissDialog()
            callback?.onCancel(it)
        }
        view.findViewById<View>(R.id.tv_album_tip_confirm)?.setOnClickListener {
            // Saved before the profile opens and before the callback runs.
            UserManager.instance().saveOpenAlbumTip(true)
            // Uses the same route path that ProfileActivity declares. requireActivity throws if
            // the dialog is no longer attached.
            RouteHelper.buildPostcard(PROFILE_PATH).navigation(requireActivity())
            dismissDialog()
            callback?.onConfirm(it)
        }
    }

    override fun initData() {
    }

    private companion object {
        const val PROFILE_PATH = "/ugc/profile/activity"
    }
}
