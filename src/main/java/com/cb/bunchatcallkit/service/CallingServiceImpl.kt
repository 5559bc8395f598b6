/*
 * Starts a video call to a peer from whatever screen is in front. It asks the server to start the
 * call and, depending on the reply, opens the call screen, the pay prompt or a toast.
 */
package com.cb.bunchatcallkit.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bunchatcallkit.R
import com.cb.bunchatcallkit.VideoCallActivity
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.calling.ICallingService
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.view.CommonToast
import com.net.httpworker.repository.CallRepo

/**
 * Video calls to anchors from the current page (profile, chat, day box). The server starts the
 * call and charges its first minute; a balance too low for it leads to the pay prompt of the
 * server's code over the page.
 */
@Route(path = "/calling/service")
class CallingServiceImpl : ICallingService {

    override fun init(context: Context?) {
    }

    override fun call(source: String, peerId: String) {
        // Nothing is requested when there is no current activity. The reply is shown over the
        // activity captured here.
        val activity = ActivityLifecycleCallback.getInstance().currentActivity ?: return
        CallRepo.start(peerId, source, object : BaseObserver<CallRepo.CallData>() {
            override fun onSuccess(response: BaseResponse<CallRepo.CallData>) {
                val code = response.errorCode
                val call = response.data
                // The branches are checked in order. A "0" code with null call data falls to the
                // toast, because "0" does not start with "8"; a null code also falls to the toast.
                when {
                    code == "0" && call != null -> VideoCallActivity.start(activity, call)
                    code?.startsWith("8") == true -> StoreServiceProvider.showPayInsufficientDialog(activity, code)
                    else -> CommonToast.makeText().show(response.msg)
                }
            }

            override fun onFailure(e: Throwable) {
                CommonToast.makeText().show(R.string.net_error)
            }
        })
    }
}
