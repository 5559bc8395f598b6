/*
 * Told when a look-ad dialog closes, so whoever opened it can react.
 */
package com.cb.router.service.sign

interface ILookAdDialogCallback {
    fun onCloseDialog()
}
