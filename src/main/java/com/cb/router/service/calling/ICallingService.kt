/*
 * Router-provided contract through which other modules start a call to a peer, naming its source.
 */
package com.cb.router.service.calling

import com.alibaba.android.arouter.facade.template.IProvider

interface ICallingService : IProvider {
    fun call(source: String, peerId: String)
}
