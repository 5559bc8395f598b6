/*
 * Reads intimate_value from the arguments and formats it into the value line. Each of the four
 * task rows dismisses the dialog and then reports a label to the IntimacyExplainClickCallback.
 * onClose runs from two paths, the close row and onCancel; task rows never call it.
 */
package com.cb.bunchatimkit.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.bunchatimkit.R
import com.library.common.base.BaseCenterDialog

/**
 * What the intimacy with the peer (bundle "intimate_value") is and the tasks that raise it: watch
 * an ad or buy, for VIP or for coins. Closing it (the close button, back or a tap outside) tells
 * setOnClose; a task closes it without.
 */
class IntimacyExplainDialog : BaseCenterDialog() {

    private var intimateValue: String? = null
    /**
     * Read at tap time; if it is left null, a task tap only closes the dialog.
     */
    private var onClick: IntimacyExplainClickCallback? = null
    private var onClose: (() -> Unit)? = null

    fun setOnClick(callback: IntimacyExplainClickCallback) {
        onClick = callback
    }

    fun setOnClose(action: () -> Unit) {
        onClose = action
    }

    override fun parseBundle(bundle: Bundle?) {
        intimateValue = bundle?.getString("intimate_value")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_intimacy_explain, container, false)

    override fun initView(view: View) {
        // The !! makes a layout without this view fail here with an exception.
        view.findViewById<TextView>(R.id.tv_intimacy_value)!!.text = getString(R.string.im_intimacy_value, intimateValue)
        task(view, R.id.tv_view_ad_vip) { onClick?.onViewAd("vip") }
        task(view, R.id.tv_buy_vip) { onClick?.onBuy("vip") }
        task(view, R.id.tv_view_ad_coin) { onClick?.onViewAd("coin") }
        task(view, R.id.tv_buy_coin) { onClick?.onBuy("coin") }
        view.findViewById<View>(R.id.tv_intimacy_close)!!.setOnClickListener {
            dismissDialog()
            onClose?.invoke()
        }
    }

    /**
     * Shared by the four task rows: it dismisses first, then runs the row's action.
     */
    private fun task(view: View, id: Int, action: () -> Unit) {
        view.findViewById<View>(id)!!.setOnClickListener {
            dismissDialog()
            action()
        }
    }

    override fun initData() {
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or an outside tap lands here, after the base handling, and reports the close just
        // as the close row does.
        onClose?.invoke()
    }
}
