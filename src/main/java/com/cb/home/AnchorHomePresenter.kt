/*
 * Loads an anchor's profile, the comments on her and the result of a like, each through the answer
 * helper, and posts the results to the LiveData the page observes. The profile also sets isShowAd,
 * which the page reads when it is left. A like either reports that the anchor was already liked or
 * posts the updated profile.
 */
package com.cb.home

import androidx.lifecycle.MutableLiveData
import com.cb.bunchathomeui.R
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.library.common.view.CommonToast
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.repository.AnchorRepo

/**
 * An anchor's profile page: her profile, the users' ratings of her, the like, and whether leaving
 * the page shows an ad.
 */
class AnchorHomePresenter : BasePresenter<IBaseView>() {
    val anchorData = MutableLiveData<AnchorData>()
    /** The profile after a like that counted: checkLike and the new fans count. */
    val likeData = MutableLiveData<AnchorData>()
    val anchorCommentData = MutableLiveData<AnchorCommentEntity>()
    /** Set to 1 when the user likes an anchor she had liked already. */
    val isLikedLiveData = MutableLiveData<Int>()
    /** True while the comment list shows only its first comments. */
    val fold = MutableLiveData(true)

    /** Whether leaving the page shows an interstitial; the server says so with the profile. */
    @JvmField
    var isShowAd = false

    fun isShowAd(): Boolean = isShowAd

    fun getUserProfile(anchorId: Int) {
        // show_ad comes only with the profile, so isShowAd stays false until a profile has loaded.
        AnchorRepo.profile(anchorId, answer {
            isShowAd = it.show_ad
            anchorData.value = it
        })
    }

    fun getAnchorComments(anchorId: Int) {
        AnchorRepo.comments(anchorId, answer { anchorCommentData.value = it })
    }

    fun like(anchorId: Int) {
        AnchorRepo.like(anchorId, answer {
            // is_liked 1 means the like did not count; any other value posts the returned profile.
            if (it.is_liked == 1) isLikedLiveData.value = 1 else likeData.value = it
        })
    }

    /** Hands the data of a good answer to onData; a business error or a failure is toasted. */
    private fun <T> answer(onData: (T) -> Unit) = object : BaseObserver<T>() {
        override fun onSuccess(response: BaseResponse<T>) {
            val data = response.data
            // Only null data is treated as an error; errorCode is not read, so data that comes
            // with a nonzero code still reaches onData.
            if (data == null) CommonToast.makeText().show(response.msg) else onData(data)
        }

        override fun onFailure(e: Throwable) {
            CommonToast.makeText().show(R.string.net_error)
        }
    }
}
