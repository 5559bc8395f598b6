/*
 * Implemented by the adapter in StoreServiceImpl, which forwards both calls to an IStoreCallback.
 */
package com.cb.bunchatstoreui.listener

import com.net.httpworker.entity.Product

/** Hears a charge popup being closed, or a product chosen in it. */
interface ChargeDialogListener {
    fun closeDialog()
    fun goCharge(product: Product)
}
