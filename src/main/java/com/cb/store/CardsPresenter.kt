/*
 * Each getAdShow call sends one request, and both success and failure set isShowAd, so an observer
 * always hears back.
 */
package com.cb.store

import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.net.httpworker.repository.ProductRepo

/** Whether a rewarded ad for a card may be shown; [isShowAd] gets the server's answer. */
class CardsPresenter : BasePresenter<IBaseView>() {

    val isShowAd = MutableLiveData<Boolean>()

    fun getAdShow(scene: String) {
        ProductRepo.cardAdShow(scene, object : BaseObserver<ProductRepo.AdShow>() {
            override fun onSuccess(response: BaseResponse<ProductRepo.AdShow>) {
                // Missing data or a missing show flag counts as false.
                isShowAd.value = response.data?.show == true
            }

            override fun onFailure(e: Throwable) {
                // A failed request hides the ad rather than leaving isShowAd unset.
                isShowAd.value = false
            }
        })
    }
}
