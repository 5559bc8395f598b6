/*
 * What a store dialog reports back: that it closed, or that the user picked a product to charge.
 */
package com.cb.router.service.store

import com.net.httpworker.entity.Product

interface IStoreCallback {
    fun closeDialog()
    fun goCharge(product: Product)
}
