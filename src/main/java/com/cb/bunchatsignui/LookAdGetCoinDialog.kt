/*
 * Non-cancelable dialog that offers ads to watch toward a coin reward and shows how far the user
 * has got. initData observes the presenter's view config and then requests it for "coins"; each
 * update redraws the progress bar, a floor-rounded percentage and the required total. The watch
 * button shows an ad from the primary slot or the backup slot, and the listener reports each
 * completed view to the presenter under "coins". The close button runs the caller's callback
 * before dismissing.
 */
package com.cb.bunchatsignui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.cb.advert.AdPresenter
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.bunchatsignui.databinding.DialogLookAdGetCoinBinding
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.ad.ViewConfig
import java.math.RoundingMode
import java.text.DecimalFormat

class LookAdGetCoinDialog : BaseCenterDialog() {

    private val presenter: AdPresenter by lazy {
        ViewModelProvider(this).get(AdPresenter::class.java)
    }

    private var onCloseDialog: (() -> Unit)? = null

    private lateinit var dialogBinding: DialogLookAdGetCoinBinding

    /**
     * Rewarded videos are reported from onAdReward, so onAdClose skips that format and reports
     * only for others; a rewarded video is not reported a second time when it closes.
     */
    private val listener = object : AdvertAdapterListener() {
        override fun onAdEnd(advertInfo: AdvertInfo?) {
            super.onAdEnd(advertInfo)
        }

        override fun onAdClose(advertInfo: AdvertInfo?) {
            if (advertInfo?.adFormat != "RewardedVideo") {
                presenter.lookAd("coins")
            }
        }

        override fun onAdReward(advertInfo: AdvertInfo?) {
            presenter.lookAd("coins")
        }
    }

    fun setOnCloseDialogListener(onCloseDialog: (() -> Unit)?) {
        this.onCloseDialog = onCloseDialog
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogLookAdGetCoinBinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initView(mRootView: View?) {
        // With cancel and outside-touch turned off, the close button is the visible way out, and
        // it calls onCloseDialog before dismissDialog.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding.lookAdBtn.setOnClickListener {
            lookAd()
        }

        dialogBinding.closeBtn.setOnClickListener {
            onCloseDialog?.invoke()
            dismissDialog()
        }
    }

    override fun initData() {
        presenter.mViewConfigData.observeForever {
            updateUI(it)
        }
        presenter.getAdViewConfig("coins")
    }

    private fun updateUI(viewConfig: ViewConfig) {
        dialogBinding.progressBar.max = viewConfig.total_counts
        dialogBinding.progressBar.progress = viewConfig.counts
        // Example: counts 3 and total_counts 7 give 42.857, which FLOOR with "0.##" turns into
        // "42.85%"; 5 of 10 gives "50%" because the pattern drops trailing zeros.
        val ratio = viewConfig.counts.toFloat()/viewConfig.total_counts
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.FLOOR
        val currentProgress = df.format(ratio * 100)
        dialogBinding.progressTv.text = context?.getString(R.string.look_ad_progress_value, "$currentProgress%")

        val needTotalStr = context?.getString(R.string.look_ad_need_total_value, viewConfig.total_counts.toString())
        if (!needTotalStr.isNullOrEmpty()) {
            val spannableString = SpannableString(needTotalStr).apply {
                val index = viewConfig.total_counts.toString().length
                // Sets 44 dip text on the first N characters, where N is the digit count of
                // total_counts, so a total of 10 covers the first 2 characters.
                setSpan(AbsoluteSizeSpan(44, true), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            dialogBinding.totalCountTv.text = spannableString
        }
    }

    override fun getDialogWidthRate(): Float {
        return LinearLayout.LayoutParams.MATCH_PARENT.toFloat()
    }

    private fun lookAd() {
        if (activity == null) return

        // Slot 0 is tried first and slot 1 second; if neither is ready, nothing is shown and
        // nothing is reported.
        val placementId = AdvertFactory.create().getAdId(0)
        if (AdvertFactory.create().isReady(placementId)) {
            AdvertFactory.create().showAd(placementId, activity!!, listener)
        } else {
            // Fall back to the backup ad slot
            val backupPlacementId = AdvertFactory.create().getAdId(1)
            if (AdvertFactory.create().isReady(backupPlacementId)){
                AdvertFactory.create().showAd(backupPlacementId, activity!!, listener)
            }
        }
    }
}
