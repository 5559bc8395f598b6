/*
 * Keeps the Mine tab's user summary in one LiveData and reloads it on every ON_RESUME of the
 * attached view. A successful answer first stores the share link, name and avatar in UserManager,
 * then publishes the summary. A refused or failed answer leaves any earlier summary in place.
 */
package com.cb.mine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.library.common.user.UserManager
import com.net.httpworker.entity.UserData
import com.net.httpworker.repository.MineRepo

/**
 * The Mine tab's data: the user's summary, loaded from the server each time the tab resumes, so
 * balances changed elsewhere (store, calls, gifts) show on return.
 */
class MinePresenter : BasePresenter<IBaseView>() {

    private val userData = MutableLiveData<UserData?>()

    /** null when the server could not be reached before any summary arrived: the tab then shows
     *  the name, ID and avatar cached at login. */
    val userLiveData: LiveData<UserData?> get() = userData

    override fun onAttachView(view: IBaseView?) {
        super.onAttachView(view)
        // A view that is not a LifecycleOwner gets no observer, so it never loads anything.
        val owner = view as? LifecycleOwner ?: return
        // An observer added to an already resumed lifecycle receives ON_RESUME at once, so the
        // first load needs no separate call.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                load(owner)
            }
        })
    }

    private fun load(owner: LifecycleOwner) {
        MineRepo.summary(owner, object : BaseObserver<MineRepo.Summary>() {
            override fun onSuccess(response: BaseResponse<MineRepo.Summary>) {
                val summary = response.data
                if (response.errorCode != "0" || summary == null) {
                    onFailure(IllegalStateException(response.msg))
                    return
                }
                val user = UserManager.instance()
                // A missing link is stored as an empty string; name and avatar are saved only when
                // the summary has a user.
                user.saveShareLink(summary.share_link ?: "")
                summary.user?.let {
                    user.saveName(it.nickname)
                    user.saveAvatar(it.avatar)
                }
                userData.value = summary
            }

            override fun onFailure(e: Throwable) {
                if (userData.value == null) {
                    // Setting null again makes LiveData notify its observers once more; once a
                    // summary exists, a failure changes nothing.
                    userData.value = null
                }
            }
        })
    }
}
