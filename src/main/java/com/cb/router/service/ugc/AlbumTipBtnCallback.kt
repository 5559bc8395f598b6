/*
 * Receives the album tip dialog's cancel and confirm taps, each with the tapped View.
 */
package com.cb.router.service.ugc

import android.view.View

interface AlbumTipBtnCallback {
    fun onCancel(view: View)
    fun onConfirm(view: View)
}
