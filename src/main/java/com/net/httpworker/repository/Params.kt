package com.net.httpworker.repository

import com.cb.http.CommParam
import okhttp3.RequestBody

/** A request body: the common parameters plus the given ones. */
internal fun params(vararg pairs: Pair<String, Any>): RequestBody =
    CommParam().apply { pairs.forEach { addParam(it.first, it.second) } }.body()
