/*
 * A lazy singleton over the "status_manager" prefs file. The file is opened on the first get call,
 * not when the class loads.
 */
package com.library.common.user

import com.library.common.App
import com.library.common.utils.SPrefsUtil

/**
 * Switches the user sets in the settings screen, kept in prefs.
 */
class StatusManager private constructor() {

    private val sPrefsUtil = SPrefsUtil(App.getContext(), "status_manager")

    fun saveOpenMessageTop(open: Boolean) {
        sPrefsUtil.putBoolean("open_message_top", open)
    }

    /**
     * Returns false until the user saves a value for the first time.
     */
    fun isOpenMessageTop(): Boolean = sPrefsUtil.getBoolean("open_message_top", false)

    companion object {
        private val instance by lazy { StatusManager() }

        fun get(): StatusManager = instance
    }
}
