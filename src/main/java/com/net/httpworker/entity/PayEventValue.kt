package com.net.httpworker.entity

/**
 * The current pay event as a property. It lives apart from PayEvent.kt because its accessors
 * would clash there with getPayEventValue() and setPayEventValue() on the JVM.
 */
var payEventValue: PayEvent
    get() = getPayEventValue()
    set(value) = setPayEventValue(value)
