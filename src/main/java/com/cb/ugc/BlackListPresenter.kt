/*
 * Loads the black list from UgcRepo page by page into one growing LiveData list, and removes users
 * from it. refresh starts over at page 1, and loadMore asks for the page after the last one that
 * delivered rows. A failed load leaves the rows in place and sets netErrorLd.
 */
package com.cb.ugc

import androidx.lifecycle.MutableLiveData
import com.cb.bunchatugcui.R
import com.event.bus.ZEvent
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.library.common.view.CommonToast
import com.net.httpworker.entity.Block
import com.net.httpworker.repository.UgcRepo
import org.greenrobot.eventbus.EventBus

/**
 * The black list page: its rows page by page, and taking a user off the list.
 */
class BlackListPresenter : BasePresenter<IBaseView>() {
    /** Every row loaded so far, from page 1 to the last page loaded. */
    val blackListData = MutableLiveData<List<UgcRepo.BlackUser>?>()
    /** True once a page failed to load. */
    val netErrorLd = MutableLiveData<Boolean>()
    /**
     * The last page that gave rows. Only a successful load moves it.
     */
    private var page = 1

    fun refresh() = load(1)

    fun loadMore() = load(page + 1)

    private fun load(page: Int) {
        UgcRepo.blackList(page, object : BaseObserver<UgcRepo.BlackPage>() {
            override fun onSuccess(response: BaseResponse<UgcRepo.BlackPage>) {
                val list = response.data?.list ?: return failed()
                // An empty later page keeps page, so the next loadMore asks for that page again:
                // after pages 1 and 2, an empty page 3 leaves page at 2.
                if (page == 1 || list.isNotEmpty()) this@BlackListPresenter.page = page
                // Page 1 replaces the rows; later pages are appended.
                blackListData.value = if (page == 1) list else blackListData.value.orEmpty() + list
            }

            override fun onFailure(e: Throwable) = failed()
        })
    }

    /** The rows stay as they were; the page then shows the error view if it has none. */
    private fun failed() {
        // Setting the same value wakes observers even though the rows did not change.
        blackListData.value = blackListData.value
        netErrorLd.value = true
    }

    /**
     * Takes the user off the server's black list. Once done, onRemoved runs, the rows lose the
     * user, and ZEvent 9015 tells the other pages the user is no longer blocked.
     */
    fun remove(user: UgcRepo.BlackUser, onRemoved: () -> Unit) {
        UgcRepo.removeBlock(user.uid, object : BaseObserver<Block>() {
            override fun onSuccess(response: BaseResponse<Block>) {
                // Without data, the server's message is shown and nothing else changes.
                val block = response.data ?: return CommonToast.makeText().show(response.msg)
                onRemoved()
                // Removes the first row equal to user.
                blackListData.value = blackListData.value.orEmpty() - user
                EventBus.getDefault().post(ZEvent(9015, block))
            }

            override fun onFailure(e: Throwable) {
                CommonToast.makeText().show(R.string.net_error)
            }
        })
    }
}
