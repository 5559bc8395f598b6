/*
 * Full-screen, cancelable dialog that hosts a day-box view and passes it the open flag, countdown
 * seconds and turntable labels read from its arguments. Opening the box or an error both call
 * onRefreshDayBox; closing from the box dismisses the dialog.
 */
package com.cb.bunchatsignui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cb.bunchatsignui.databinding.DialogTreasureBoxBinding
import com.library.common.base.BaseCenterDialog
import com.library.common.dialogmanager.DialogController

class TreasureBoxDialog : BaseCenterDialog(), DialogController {


    private var openBox: Boolean? = null

    private var leftSeconds: Long? = null

    private var totalSeconds: Long? = null

    private var turntableConfig: List<String>? = null

    var onRefreshDayBox: (() -> Unit)? = null

    override fun parseBundle(bundle: Bundle?) {
        // With no bundle every field stays null; missing keys give false for openBox, -1 for both
        // second counts and null for turntableConfig.
        if (bundle != null) {
            openBox = bundle.getBoolean("openBox", false)
            leftSeconds = bundle.getLong("leftSeconds", -1)
            totalSeconds = bundle.getLong("totalSeconds", -1)
            turntableConfig = bundle.getStringArrayList("turntableConfig")
        }
    }

    override fun getDialogWidthRate(): Float {
        return LinearLayout.LayoutParams.MATCH_PARENT.toFloat()
    }

    override fun getDialogHeightRate(): Float {
        return LinearLayout.LayoutParams.MATCH_PARENT.toFloat()
    }

    private var binding: DialogTreasureBoxBinding? = null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogTreasureBoxBinding.inflate(inflater)
        return binding?.root
    }

    override fun initView(mRootView: View?) {
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)
        binding?.apply {
            dayBox.apply {
                // openBox!! needs parseBundle to have received a bundle; the other values are
                // passed on as nullable.
                show(null, openBox!!, leftSeconds, totalSeconds, turntableConfig)
                setBoxListener(object : DayBoxDialog.DayBoxOpenListener{
                    // Success and error both call onRefreshDayBox, so the owner hears about either
                    // outcome.
                    override fun onDayBoxOpened() {
                        onRefreshDayBox?.invoke()
                    }

                    override fun onClose() {
                        dismiss()
                        // The label makes this call reach the dialog's own dismissDialog, not a
                        // member of the listener or of the day box.
                        this@TreasureBoxDialog.dismissDialog()
                    }

                    override fun onDayBoxError() {
                        onRefreshDayBox?.invoke()
                    }
                })
            }
        }
    }

    override fun initData() {
    }

    override fun getTagName(): String {
        return "TreasureBoxDialog"
    }
}
