/*
 * Shows a centred dialog that records the get_a_card_pop analytics event when its view is set up
 * and dismisses itself when tvIKnow is tapped; it reads no bundle arguments and loads no data.
 */
package com.cb.bunchatstoreui.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bunchatstoreui.databinding.DialogCardRewardsBinding
import com.cb.report.Analytics
import com.library.common.base.BaseCenterDialog

class CardRewardsDialog : BaseCenterDialog() {
    private var binding: DialogCardRewardsBinding? = null

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogCardRewardsBinding.inflate(inflater)
        return binding?.root
    }

    override fun initView(view: View?) {
        // Tracked in initView, so the event is sent each time the dialog's view is built.
        Analytics.track("get_a_card_pop")

        binding?.tvIKnow?.setOnClickListener {
            dismissDialog()
        }
    }

    override fun initData() {

    }
}
