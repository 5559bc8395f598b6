/*
 * Fetches watch-ads reward progress and reports watched ads through HomeRepo, using one observer
 * type for both. Each success that carries data replaces the value observers of mViewConfigData
 * see, whichever call produced it.
 */
package com.cb.advert

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ad.ViewConfig
import com.net.httpworker.repository.HomeRepo

/**
 * The watch-ads rewards: how far the user is towards a reward, and counting a watched ad. Every
 * answer from the server is posted to [mViewConfigData].
 */
class AdPresenter : ViewModel() {
    /**
     * This stays private and mutable; outside code gets only the read-only view below.
     */
    private val viewConfigData = MutableLiveData<ViewConfig>()
    val mViewConfigData: LiveData<ViewConfig> = viewConfigData

    /** type: "coins" or "vip". */
    fun getAdViewConfig(type: String) {
        HomeRepo.adViewConfig(type, ConfigObserver())
    }

    /** Reports one watched ad of that reward type. */
    fun lookAd(type: String) {
        HomeRepo.lookAd(type, ConfigObserver())
    }

    private inner class ConfigObserver : BaseObserver<ViewConfig>() {
        override fun onSuccess(response: BaseResponse<ViewConfig>) {
            // A response without data leaves the last value in place. setValue must run on the
            // main thread.
            response.data?.let { viewConfigData.value = it }
        }

        /**
         * Errors change nothing, so observers keep the previous config.
         */
        override fun onFailure(e: Throwable) {
        }
    }
}
