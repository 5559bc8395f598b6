package com.cb.bunchatimkit.dialog

/** The intimacy dialog's tasks; label is "vip" or "coin". */
interface IntimacyExplainClickCallback {
    /** Watch an ad for the reward. */
    fun onViewAd(label: String)

    /** Buy it. */
    fun onBuy(label: String)
}
