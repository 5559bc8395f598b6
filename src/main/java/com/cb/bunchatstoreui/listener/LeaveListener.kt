/*
 * LeavePayDialog calls this after it has already dismissed itself.
 */
package com.cb.bunchatstoreui.listener

/** The user chose to leave the store in the leave dialog. */
interface LeaveListener {
    fun onCloseDialog()
}
