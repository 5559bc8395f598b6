/*
 * Outcome of a programme purchase: the anchor and the bought programme, or an error text.
 */
package com.cb.router.service.program

import com.net.httpworker.entity.ProgramList

interface ProgramBuyResultCallback {
    fun onBuySuccess(anchorId: String, program: ProgramList)
    fun onBuyFailure(error: String?)
}
