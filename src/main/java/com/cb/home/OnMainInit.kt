/*
 * Observes a lifecycle and, on ON_CREATE only, fetches the broadcasts and posts them as a sticky
 * EventBus event. Because it is a single object, each owner it is added to triggers its own fetch
 * when created.
 */
package com.cb.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.repository.HomeRepo
import org.greenrobot.eventbus.EventBus

/**
 * What the app starts once the main screen is created: the latest broadcasts, posted sticky so
 * every screen with a broadcast bar gets them when it registers.
 */
object OnMainInit : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            HomeRepo.broadcasts(object : BaseObserver<BroadcastDataList>() {
                override fun onSuccess(response: BaseResponse<BroadcastDataList>) {
                    // Sticky, so a subscriber that registers after the post still gets the latest
                    // list; a response without data posts nothing.
                    response.data?.let { EventBus.getDefault().postSticky(it) }
                }

                override fun onFailure(e: Throwable) {
                }
            })
        }
    }
}
