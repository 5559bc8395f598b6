/*
 * The rate button builds a market: details URI from this app's package name, starts an ACTION_VIEW
 * for it and then dismisses. The later button only dismisses.
 */
package com.cb.bunchatmineui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bunchatmineui.R
import com.library.common.base.BaseCenterDialog

/**
 * Asks the user to rate the app: "Rate" opens the app's page in the store, "Later" closes.
 */
class RateAppDialog : BaseCenterDialog() {

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_rate_app, container, false)

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tv_rate)?.setOnClickListener {
            val context = requireContext()
            // The package name comes from the running context, so the URI always points at
            // whichever application ID is installed.
            val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            // Nothing happens on a device with no store app.
            try {
                startActivity(market)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Dismissal happens whether or not the store activity started.
            dismissDialog()
        }
        view.findViewById<View>(R.id.tv_later)?.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }
}
