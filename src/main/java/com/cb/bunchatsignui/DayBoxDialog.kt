/*
 * Shows a daily reward box as a full-screen overlay that moves through up to three screens: a
 * countdown while the box cools down, then either an ad offer or an opened-box screen picked from
 * the server reply, and last a doubled-reward screen. show() stores the timing inputs and either
 * requests the box at once or inflates the countdown, which calls openBox() when time runs out.
 * openBox() sends request type 1 through UserRepo and branches on the error code and the returned
 * data. Watching or skipping the ad leads to getDoubleAward(), which sends request type 2. Each
 * screen is a view binding whose root is added to this LinearLayout; the host hears about results
 * through DayBoxOpenListener, and closing goes through SignServiceProvider.
 */
package com.cb.bunchatsignui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.bunchatsignui.databinding.LayoutDayBoxAwaitBinding
import com.cb.bunchatsignui.databinding.LayoutDayBoxBinding
import com.cb.bunchatsignui.databinding.LayoutDoubleBoxBinding
import com.cb.report.Analytics
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.SignServiceProvider
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.rx.RxSchedulers
import com.library.common.utils.TimeUtil
import com.library.common.utils.UIUtils
import com.net.httpworker.entity.DayBoxData
import com.net.httpworker.repository.UserRepo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import androidx.recyclerview.widget.GridLayoutManager
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class DayBoxDialog @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    @JvmField
    var parent: ViewGroup? = null
    /**
     * Set only by show(); when true the countdown screen is skipped and the box is requested right
     * away.
     */
    private var openBox = false
    var rotate: RotateAnimation? = null
    var rotate2: RotateAnimation? = null
    var turntableConfig: List<String>? = null //转盘展示
    /**
     * Kept so that dismiss(), onDetachedFromWindow() and the final tick can all stop the same
     * interval.
     */
    private var countDownDisposable: Disposable? = null //倒计时订阅
    private var leftSeconds: Long = 0
    /**
     * Denominator of the progress percentage; the default 18 * 3600 = 64800 seconds is used
     * whenever show() gets null.
     */
    private var totalSeconds: Long = 18 * 3600
    /**
     * Cleared when an ad starts showing and set when it ends, or when no ad can be shown and the
     * reward is requested directly.
     */
    var adFinish = false //广告是否播发完
    private var boxBinding: LayoutDayBoxBinding? = null
    private var awaitBinding: LayoutDayBoxAwaitBinding? = null
    private var doubleBinding: LayoutDoubleBoxBinding? = null
    private var listener: DayBoxOpenListener? = null
    private var doubleTimes = 1

    /**
     * The view takes focus in touch mode so that the key listener below receives the back key
     * while the overlay is up.
     */
    init {
        isClickable = true
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Only the key release is consumed; the press falls through to false, so the
                    // close path runs once per back press.
                    if (event.action == KeyEvent.ACTION_UP) {
                        listener?.onDayBoxOpened()
                        listener?.onClose()
                        SignServiceProvider.dismissDayBoxDialog()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
    }

    /**
     * Entry point. The arguments are stored before either branch runs, because loadAwait() and
     * launchCountdown() read leftSeconds and totalSeconds from the fields.
     */
    fun show(
        parent: ViewGroup?,
        open: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: List<String>?,
    ) {
        this.parent = parent
        openBox = open
        // A null leftSeconds becomes 0, so the countdown screen immediately falls through to
        // openBox().
        this.leftSeconds = leftSeconds ?: 0
        this.totalSeconds = totalSeconds ?: 18 * 3600
        this.turntableConfig = turntableConfig
        if (openBox) {
            openBox()
        } else {
            loadAwait()

            //记录埋点
            Analytics.track("daily_box_cool")
        }
    }

    /**
     * Stops the countdown before clearing the views, so no later tick writes into a removed
     * binding or calls openBox().
     */
    fun dismiss() {
        countDownDisposable?.dispose()
        removeAllViews()
    }

    fun setBoxListener(listener: DayBoxOpenListener?) {
        this.listener = listener
    }

    /**
     * Also drops the listener, so server replies that arrive after detach update only the bindings
     * and notify nobody.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownDisposable?.dispose()
        listener = null
    }

    /**
     * Builds the cool-down screen: the ad row and the no-thanks text are hidden, and the progress
     * bar shows the elapsed share of totalSeconds.
     */
    fun loadAwait() {
        awaitBinding = LayoutDayBoxAwaitBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_day_box_await, null)
        )
        addView(awaitBinding?.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        awaitBinding?.llPlayAd?.visibility = GONE
        awaitBinding?.tvNoThanks?.visibility = GONE
        awaitBinding?.progressBar?.visibility = VISIBLE
        awaitBinding?.progressBarTv?.visibility = VISIBLE
        awaitBinding?.backLightImg?.playAnimation()

        // Elapsed share as a percentage: with 16200 s left of 64800, 1 - 0.25 = 0.75, so the label
        // reads 75%.
        val percent = (1 - (leftSeconds.toFloat() / totalSeconds)) * 100
        awaitBinding?.progressBarTv?.text = "${percent.toInt()}%"
        awaitBinding?.progressBar?.progress = percent.toInt()
        awaitBinding?.leftTimeTv?.text = TimeUtil.getHmsTime(leftSeconds * 1000)


        // Zero or negative time left means the box is ready; the countdown views are removed and
        // the box request starts at once.
        if (leftSeconds > 0) {
            launchCountdown()
        } else {
            removeAllViews()
            openBox()
        }

        //关闭按钮回调
        awaitBinding?.closeBtn?.setOnClickListener {
            listener?.onDayBoxOpened()
            listener?.onClose()
            SignServiceProvider.dismissDayBoxDialog()
        }

        //开宝箱动画实现
        val distantY: Double =
            (UIUtils.dip2px(context, 180F) / 5.6) // 初始位移 到 最终放大5.6后位移 需要的偏移量 边长的一半
        val halfBoxSize =
            UIUtils.dip2px(context, 32f) / 2 //计算宝箱的中心点 边长要减半
        val distantX: Double =
            UIUtils.getScreenWidth(context) / 2 - distantY + halfBoxSize

        //因为默认从中心开始，所以那Y要默认加上 手机高度/2的中心高度 和 一半（折后）的位移。最后在减掉状态栏的高度。
        val tempTranslationY: Double = UIUtils.getScreenHeight(context) / 2 + distantY -
                UIUtils.getStatusBarHeight(context)

        // post() defers the move until after layout, because the image's x and y are not valid
        // before the first layout pass.
        awaitBinding?.dayBoxImg?.post {
            awaitBinding?.dayBoxImg?.apply {
                val translationX = x - distantX
                val translationY = y - tempTranslationY
                calcDayBoxMovePath(this, abs(translationX).toInt(), abs(translationY).toInt(), 5.6f, 200)
            }
        }

    }

    /**
     * Builds the ad offer screen by reusing the cool-down layout with the progress views hidden
     * and the ad row and no-thanks text shown. openBox() reaches it when the server reply sets
     * view.
     */
    fun loadAdGetCoins() {
        //广告激励
        awaitBinding = LayoutDayBoxAwaitBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_day_box_await, null)
        )
        addView(awaitBinding?.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        awaitBinding?.llPlayAd?.visibility = VISIBLE
        awaitBinding?.tvNoThanks?.visibility = VISIBLE
        awaitBinding?.progressBar?.visibility = GONE
        awaitBinding?.progressBarTv?.visibility = GONE
        awaitBinding?.leftTimeTv?.text = context.getString(R.string.str_click_get_coins)
        awaitBinding?.backLightImg?.playAnimation()

        awaitBinding?.closeBtn?.setOnClickListener {
            SignServiceProvider.dismissDayBoxDialog()
            listener?.onDayBoxOpened()
            listener?.onClose()
        }
        //开宝箱动画实现
        val distantY: Double =
            (UIUtils.dip2px(context, 180F) / 5.6) // 初始位移 到 最终放大5.6后位移 需要的偏移量 边长的一半
        val halfBoxSize =
            UIUtils.dip2px(context, 32f) / 2 //计算宝箱的中心点 边长要减半
        val distantX: Double =
            UIUtils.getScreenWidth(context) / 2 - distantY + halfBoxSize
        val tempTranslationY: Double = UIUtils.getScreenHeight(context) / 2 + distantY -
                UIUtils.getStatusBarHeight(context)

        awaitBinding?.dayBoxImg?.post {
            awaitBinding?.dayBoxImg?.apply {
                val translationX = x - distantX
                val translationY = y - tempTranslationY
                calcDayBoxMovePath(this, abs(translationX).toInt(), abs(translationY).toInt(), 5.6f, 200)
            }
        }
        awaitBinding?.tvNoThanks?.setOnClickListener {
            listener?.onDayBoxOpened()
            listener?.onClose()
            SignServiceProvider.dismissDayBoxDialog()
        }

        // Each tap records an ad_call event with the placement id and whether an ad is ready, then
        // either plays the rewarded ad or requests the double reward directly.
        awaitBinding?.llPlayAd?.setOnClickListener {
            val placementId = AdvertFactory.create().getAdId(0)
            val currentActivity = ActivityLifecycleCallback.getInstance().currentActivity
            val ready = AdvertFactory.create().isReady(placementId)

            val param: MutableMap<String, Any> = LinkedHashMap()
            param["placement_id"] = placementId ?: ""
            param["adFormat"] = "RewardedVideo"
            param["placement"] = "daily_box_receive"
            param["ad_if_ready"] = ready
            Analytics.track("ad_call", param)
            //ua 等播放回调
            if (ready && currentActivity != null) {
                AdvertFactory.create().showAd(
                    placementId, currentActivity,
                    object : AdvertAdapterListener() {
                        // The double reward is requested when the ad closes, whatever the value of
                        // adFinish.
                        override fun onAdClose(advertInfo: AdvertInfo?) {
                            getDoubleAward()
                        }

                        override fun onAdShow(advertInfo: AdvertInfo?) {
                            adFinish = false
                            val param: MutableMap<String, Any> = LinkedHashMap()
                            param["placement_id"] = advertInfo?.placementId ?: ""
                            param["adFormat"] = advertInfo?.adFormat ?: ""
                            param["placement"] = "daily_box_receive"
                            Analytics.track("ad_show", param)
                        }

                        override fun onAdReward(advertInfo: AdvertInfo?) {
                            super.onAdReward(advertInfo)
                            val param: MutableMap<String, Any> = LinkedHashMap()
                            param["countryCode"] = advertInfo?.countryCode ?: ""
                            param["revenue"] = advertInfo?.revenue ?: 0.0
                            param["currency"] = advertInfo?.currency ?: ""
                            param["networkName"] = advertInfo?.networkName ?: ""
                            param["adUnitild"] = advertInfo?.adUnitId ?: ""
                            param["adFormat"] = advertInfo?.adFormat ?: ""
                            param["placement"] = "daily_box_receive"
                            Analytics.track("ad_revenue", param)
                        }

                        override fun onAdEnd(advertInfo: AdvertInfo?) {
                            adFinish = true
                            val param: MutableMap<String, Any> = LinkedHashMap()
                            param["placement_id"] = advertInfo?.placementId ?: ""
                            param["adFormat"] = advertInfo?.adFormat ?: ""
                            param["placement"] = "daily_box_receive"
                            Analytics.track("ad_complete", param)
                        }
                    }
                )
            } else {
                // Without a playable ad the user still gets the double reward request, with
                // adFinish marked as true first.
                adFinish = true
                getDoubleAward()
            }
        }
    }

    /**
     * Ticks once a second, starting one second after subscribing. Each tick takes a second off
     * leftSeconds and redraws the progress; with 2 s left the ticks give 1, 0 and then -1, so the
     * box opens on the third tick.
     */
    fun launchCountdown() {
        countDownDisposable =
            Observable.interval(1, 1, TimeUnit.SECONDS).compose(RxSchedulers.mainThread())
                .subscribe {
                    leftSeconds--
                    if (leftSeconds < 0) {
                        // The subscription disposes itself before openBox(), so a later tick
                        // cannot send a second request.
                        countDownDisposable?.dispose()
                        removeAllViews()
                        openBox()
                    } else {
                        val percent = (1 - (leftSeconds.toFloat() / totalSeconds)) * 100
                        awaitBinding?.progressBarTv?.text = "${percent.toInt()}%"
                        awaitBinding?.progressBar?.progress = percent.toInt()
                        awaitBinding?.leftTimeTv?.text = TimeUtil.getHmsTime(leftSeconds * 1000)
                    }
                }
    }

    /**
     * Builds the opened-box screen: the close button, a grid of anchors, the free call button, and
     * the box image moving to its final place while the content scales in.
     */
    fun loadOpenBox(animDuration: Long) {
        boxBinding = LayoutDayBoxBinding.bind(
            LayoutInflater
                .from(context)
                .inflate(R.layout.layout_day_box, null)
        )
        addView(boxBinding?.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        boxBinding?.closeBtn?.setOnClickListener {
            listener?.onDayBoxOpened()
            listener?.onClose()
            SignServiceProvider.dismissDayBoxDialog()

            //关闭埋点
            Analytics.track("close_daily_box")
        }

        //开宝箱动画实现
        val tempTranslationY = UIUtils.dip2px(context, 174F)
        val distantX =
            UIUtils.getScreenWidth(context) / 2 -
                    (UIUtils.dip2px(context, 128F) / 6) //开始大小 平均X轴分成6超过中心点X轴的偏移量

        // Anchors are laid out three per row; openBox() fills the adapter after this method
        // returns.
        val layoutManager = GridLayoutManager(context, 3)
        boxBinding?.recyclerView?.layoutManager = layoutManager
        val adapter = DayBoxAnchorAdapter(context)
        boxBinding?.recyclerView?.adapter = adapter
        // Starts a call with the selected anchor's id if one is chosen; the dialog is dismissed
        // whether or not a call starts.
        boxBinding?.freeCallBtn?.setOnClickListener {
            val selectAnchor = adapter.getSelectAnchor()
            if (selectAnchor != null) {
                CallingServiceProvider.call("box_call", selectAnchor.id.toString())
            }
            SignServiceProvider.dismissDayBoxDialog()
        }

        boxBinding?.dayBoxImg?.post {
            boxBinding?.dayBoxImg?.apply {

                val translationX = x - distantX
                val translationY = y - tempTranslationY
                calcDayBoxMovePath(this, abs(translationX).toInt(), abs(translationY).toInt(), 4f, animDuration)
                contentLayoutAnim(animDuration)
            }
        }
        // The back light starts 200 ms later than the box move that is posted above.
        boxBinding?.backLightImg?.postDelayed({ boxBinding?.backLightImg?.playAnimation() }, 200)

    }

    /**
     * Replaces the current screen with the doubled-reward layout. getDoubleAward() sets the coin
     * text after this returns, which is why the binding is stored here.
     */
    fun loadDoubleRewards() {
        removeAllViews()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_double_box, null)
        doubleBinding = LayoutDoubleBoxBinding.bind(view)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // After 3 seconds the listener hears both callbacks; this screen itself does not call
        // dismissDayBoxDialog().
        view.postDelayed({
            listener?.onDayBoxOpened()
            listener?.onClose()
        }, 3 * 1000)

    }

    /**
     * Callers pass absolute distances, so the sign is chosen here: with endX = 100 the view moves
     * to -100 in left-to-right layouts and to +100 in right-to-left ones. Y always moves down by
     * endY while the view scales to scale.
     */
    fun calcDayBoxMovePath(view: View?, endX: Int, endY: Int, scale: Float, duration: Long) {
        val finalTranslationX = if (UIUtils.isRtl()) {
            endX.toFloat()
        } else {
            -endX.toFloat()
        }
        view?.animate()?.setDuration(duration)?.scaleX(scale)?.scaleY(scale)
            ?.translationX(finalTranslationX)?.translationY(endY.toFloat())
    }

    /**
     * Animates contentLayout back to full size from whatever scale the layout gives it, over the
     * same duration as the box move.
     */
    fun contentLayoutAnim(duration: Long) {
        boxBinding?.contentLayout?.animate()?.setDuration(duration)?.scaleX(1f)?.scaleY(1f)

    }

    /**
     * Sends request type 1. The error codes "8501" and "8502" each hand off to a different dialog
     * and close this one; any other reply shows either the ad offer or the opened box, depending
     * on data.view.
     */
    fun openBox() {
        UserRepo.openDayBox(1, object : BaseObserver<DayBoxData?>() {
            override fun onSuccess(t: BaseResponse<DayBoxData?>?) {
              val errorCode =  t?.errorCode
                if (errorCode == "8501"){
                    val currentActivity = ActivityLifecycleCallback.getInstance().currentActivity
                    Log.i("DayBoxDialog", "8501 context:${currentActivity}")
                    LookAdGetCoinDialog().showDialog(currentActivity, null)
                    listener?.onDayBoxOpened()
                    listener?.onClose()
                    SignServiceProvider.dismissDayBoxDialog()
                }else if(errorCode=="8502"){
                    val currentActivity = ActivityLifecycleCallback.getInstance().currentActivity
                    Log.i("DayBoxDialog", "8502")
                    LookAdGetVipDialog().showDialog(currentActivity, null)
                    listener?.onDayBoxOpened()
                    listener?.onClose()
                    SignServiceProvider.dismissDayBoxDialog()
                }else{
                    Log.i("DayBoxDialog", "else")
                    // view == true sends the user to the ad offer screen instead of showing the
                    // reward now.
                    if (t?.data?.view == true) {
                        loadAdGetCoins()
                    } else {
                        // loadOpenBox() must run first, because it creates boxBinding and the
                        // adapter that the next lines fill.
                        loadOpenBox(200)
                        boxBinding?.coinNumTv?.text = (t?.data?.diamonds ?: 0).toString()
                        val adapter = boxBinding?.recyclerView?.adapter as DayBoxAnchorAdapter?
                        val list = t?.data?.list
                        if (list != null && list.isNotEmpty() && adapter != null) {
                            adapter.addAll(list)
                        }

                        // Only onDayBoxOpened fires here; the dialog stays so the user can pick an
                        // anchor or close it.
                        listener?.onDayBoxOpened()
                        //以下为埋点
                        val param: MutableMap<String, String> = LinkedHashMap()
                        // A null list gives null here, so anchor_id_show is sent as "null"; a null
                        // diamonds value is likewise sent as "null".
                        val anchorIds = list?.map { anchor -> anchor.id.toString() }
                        param["reward"] = t?.data?.diamonds.toString()
                        param["anchor_id_show"] = anchorIds.toString()
                        Analytics.track("daily_box", param)
                    }

                }

            }

            // A failed request reports an error and closes the dialog, without onDayBoxOpened or
            // onClose.
            override fun onFailure(throwable: Throwable?) {
                listener?.onDayBoxError()
                SignServiceProvider.dismissDayBoxDialog()
            }

        })
    }

    /**
     * Sends request type 2 and shows the doubled amount, 0 when the reply has no data.
     */
    internal fun getDoubleAward() {
        UserRepo.openDayBox(2, object : BaseObserver<DayBoxData?>() {
            override fun onSuccess(t: BaseResponse<DayBoxData?>?) {
                loadDoubleRewards()
                doubleBinding?.coinNumTv?.text = (t?.data?.diamonds ?: 0).toString()

                //以下为埋点
                val param: MutableMap<String, Int> = LinkedHashMap()
                param["reward"] = t?.data?.diamonds ?: 0
                Analytics.track("daily_box_multiple", param)
            }

            // On failure only onDayBoxError is called; the current screen stays in place.
            override fun onFailure(throwable: Throwable?) {
                listener?.onDayBoxError()
            }

        })
    }

    /**
     * Close paths call onDayBoxOpened and onClose together; onDayBoxError is used only on request
     * failure.
     */
    interface DayBoxOpenListener {
        fun onDayBoxOpened()
        fun onDayBoxError()
        fun onClose()
    }
}
