/*
 * Lets the box dialogs ask whoever opened them to reload the day-box configuration.
 */
package com.cb.router.service.sign

interface IDayBoxCallback {
    fun onRefreshDayBoxConfig()
}
