/*
 * Wraps one page of calls; records defaults to an empty list.
 */
package com.net.httpworker.entity

/**
 * One page of the call log, newest first.
 */
class CallRecordData {
    var records: List<CallRecord> = emptyList()
}
