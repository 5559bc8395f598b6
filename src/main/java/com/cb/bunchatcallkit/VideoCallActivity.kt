/*
 * Runs one video call after the server has started it. It joins the media channel under the call
 * id, counts connected time from the connect callback, and asks the server to bill each minute. A
 * main-looper Handler drives two runnables: a one-second clock, and a sixty-second billing request
 * that reposts itself only after a "0" reply. The ended flag is shared by every exit path, so the
 * stop request, the billing chain and a late connect callback each act at most once.
 */
package com.cb.bunchatcallkit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import com.cb.base.BaseActivity
import com.cb.router.provider.StoreServiceProvider
import com.library.common.glide.ImageLoader
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.library.common.utils.TimeUtil
import com.net.httpworker.repository.CallRepo
import rtc.RtcEngine

/**
 * A video call the server has started: the peer, the time connected and hang up. Each further
 * minute is charged when it begins; when the balance can't pay it the server ends the call and the
 * coin charge shows. Hanging up (or back) ends the call, which goes into the call log.
 */
class VideoCallActivity : BaseActivity<BasePresenter<IBaseView>, IBaseView>() {

    companion object {
        /**
         * initView and initData read every extra back under these same keys; a missing call_id
         * reads as 0.
         */
        fun start(context: Context, call: CallRepo.CallData) {
            context.startActivity(Intent(context, VideoCallActivity::class.java)
                .putExtra("call_id", call.call_id)
                .putExtra("anchor_id", call.anchor_id)
                .putExtra("nickname", call.nickname)
                .putExtra("avatar", call.avatar))
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var callId = 0
    private var rtcEngine: RtcEngine? = null
    /**
     * Stays zero until the channel connects; endCall reports 0 seconds when it is still zero.
     */
    private var connectedAt = 0L
    private var ended = false
    private var timeView: TextView? = null

    /**
     * Reposts itself every second until stopCall removes it, so the label keeps showing the time
     * since connect.
     */
    private val tick = object : Runnable {
        override fun run() {
            timeView?.text = TimeUtil.getHmsTime(SystemClock.elapsedRealtime() - connectedAt)
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Runs 60 s after connect and then 60 s after each "0" reply. A failed request schedules no
     * further run.
     */
    private val nextMinute = Runnable {
        CallRepo.minute(callId, object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                // A reply that arrives after hang-up is dropped, so no minute is scheduled for a
                // finished call.
                if (ended) return
                val code = response.errorCode
                if (code == "0") {
                    scheduleNextMinute()
                } else {
                    // The server has ended the call.
                    ended = true
                    // Because ended is already set, the later endCall from finish or onDestroy
                    // returns early and sends no stop request for a call the server ended.
                    stopCall()
                    StoreServiceProvider.showPayInsufficientDialog(this@VideoCallActivity, code ?: "")
                }
            }

            override fun onFailure(e: Throwable) {
            }
        })
    }

    override fun getLayoutResId(): Int = R.layout.activity_video_call

    override fun initView(savedInstanceState: Bundle?) {
        callId = intent.getIntExtra("call_id", 0)
        timeView = findViewById(R.id.tv_call_time)
        findViewById<TextView>(R.id.tv_call_name)?.text = intent.getStringExtra("nickname")
        ImageLoader.loadImg(this, intent.getStringExtra("avatar"), findViewById<ImageView>(R.id.iv_call_avatar),
            R.drawable.icon_default_avatar)
        findViewById<ImageView>(R.id.iv_hang_up)?.setOnClickListener { hangUp() }
    }

    override fun initData() {
        rtcEngine = RtcEngine.create { onConnected() }
        rtcEngine?.joinChannel(callId.toString(), intent.getStringExtra("anchor_id"))
    }

    private fun onConnected() {
        // A connect that arrives after hang-up starts neither the clock nor billing.
        if (ended) return
        connectedAt = SystemClock.elapsedRealtime()
        handler.post(tick)
        scheduleNextMinute()
    }

    private fun scheduleNextMinute() {
        handler.postDelayed(nextMinute, 60_000)
    }

    private fun stopCall() {
        handler.removeCallbacks(tick)
        handler.removeCallbacks(nextMinute)
        rtcEngine?.leaveChannel()
    }

    /** Ends the call on the server with the seconds connected. */
    private fun endCall() {
        if (ended) return
        ended = true
        // Counts whole seconds since connect, truncated: 125,400 ms connected gives 125.
        val seconds = if (connectedAt == 0L) 0 else ((SystemClock.elapsedRealtime() - connectedAt) / 1000).toInt()
        // Timers are removed and the channel is left before the request is sent, so neither
        // runnable can fire afterwards.
        stopCall()
        CallRepo.stop(callId, seconds, object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>) {
            }

            override fun onFailure(e: Throwable) {
            }
        })
    }

    private fun hangUp() {
        endCall()
        finish()
    }

    /**
     * Back goes through hang-up instead of only finishing, so the server is told the call ended.
     */
    override fun onBackPressed() {
        hangUp()
    }

    override fun onDestroy() {
        // Covers exits not made through hang-up; after a hang-up the flag makes this a no-op.
        endCall()
        super.onDestroy()
    }
}
