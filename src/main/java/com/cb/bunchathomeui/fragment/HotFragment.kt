/*
 * Shows a paged two-column grid of anchors for one country, with a horizontal country strip and a
 * popup filter that both change country_code and restart loading from page 1. The presenter drives
 * the data flow: onLanguageList picks the starting country and publishes it to
 * countryCodeLiveData, which initData observes to request page 1. Refresh and load-more then
 * request further pages, and the results come back through onAnchorList or onAnchorNetError. The
 * fields page and country_code, together with the adapter's list, are the shared state, and
 * setAnchorListData reads page to choose between replacing and appending. Scroll stops batch
 * visible anchor ids for analytics, and the daily box buttons may run a rewarded ad before opening
 * the box dialog.
 */
package com.cb.bunchathomeui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.bunchatbaseres.SuperLikeDialogBunchat
import com.cb.bunchathomeui.R
import com.cb.bunchathomeui.activity.RankActivity
import com.cb.bunchathomeui.adapter.CountryAdapter
import com.cb.bunchathomeui.adapter.HotAnchorAdapter
import com.cb.bunchathomeui.databinding.FragmentHotABinding
import com.cb.bunchathomeui.dialog.LanguageFilterPopupA
import com.cb.home.HotPresenter
import com.cb.home.IHotView
import com.cb.report.Analytics
import com.cb.router.provider.SignServiceProvider
import com.cb.router.service.sign.IDayBoxCallback
import com.event.bus.ZEvent
import com.gyf.immersionbar.ImmersionBar
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.base.BaseFragment2
import com.library.common.dialogmanager.ActivityController
import com.library.common.dialogmanager.DialogManager
import com.library.common.ext.visible
import com.library.common.user.GuideKeyValue
import com.library.common.user.UserManager
import com.log.cblog.ZLog
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Route(path = "/home/fragment")
class HotFragment : BaseFragment2<HotPresenter, IHotView>(),
    OnRefreshLoadMoreListener, IHotView {
    var viewBinding: FragmentHotABinding? = null
    private var adapter: HotAnchorAdapter? = null
    /**
     * Cleared whenever the scroll state is anything but settling; while it is false, slow flings
     * are cut off in onScrolled and the to-top button is updated when scrolling stops.
     */
    private var isUserControl = false
    /**
     * One-based page index: refresh resets it to 1 and load-more raises it before each request,
     * and setAnchorListData compares it with 1.
     */
    private var page = 1
    /**
     * Starts as "ALL" and is replaced by onLanguageList or by a country pick; it is sent with
     * every list request and used as list_name in the enter and leave events.
     */
    var country_code: String? = "ALL"
    /**
     * Buffer of anchor ids seen on screen, flushed by countShowData once it holds ten or more.
     */
    private val showData : MutableList<String> by lazy {  mutableListOf<String>() }
    var countryAdapter: CountryAdapter? = null
    override fun getLayoutResId() = R.layout.fragment_hot_a

    override fun initViewBinding(root: View?) {
        // With a null root the binding stays null, and every view access below uses safe calls, so
        // those accesses do nothing.
        viewBinding = root?.let { FragmentHotABinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        needEventBus = true
        //沉浸式状态栏
        ImmersionBar.with(this).apply {
            statusBarView(viewBinding?.titleBarView)
                .statusBarDarkFont(false)
                .init()
        }
        viewBinding?.ivToTop?.visibility = View.VISIBLE
        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this)

        adapter = HotAnchorAdapter(context)
        // Two anchors per row.
        val gridLayoutManager = GridLayoutManager(context, 2)
        viewBinding?.recyclerView?.layoutManager = gridLayoutManager
        viewBinding?.recyclerView?.adapter = adapter
        // Retry from the error view: autoRefresh runs onRefresh through the listener set above,
        // and the overlay is hidden at once.
        viewBinding?.multipleView?.setListener {
            viewBinding?.refreshLayout?.autoRefresh()
            viewBinding?.multipleView?.visibility = View.GONE
        }

        viewBinding?.countryRecyclerview?.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        countryAdapter = CountryAdapter(context)
        viewBinding?.countryRecyclerview?.adapter = countryAdapter

        viewBinding?.rankBtn?.setOnClickListener {
            val intent = Intent(it.context, RankActivity::class.java)
            startActivity(intent)
            Analytics.track("click_rang")
        }
        //宝箱
        viewBinding?.dayBoxBtn?.setOnClickListener {
            Analytics.track("click_daily_box")
            val role = UserManager.instance().role
            // For role 4 the box button does nothing beyond the click event: no ad and no dialog.
            if(role==4){
                return@setOnClickListener
            }
            showAd()
        }
        viewBinding?.dayBoxStatusTv?.setOnClickListener {
            Analytics.track("click_daily_box")
            val role = UserManager.instance().role
            // Same role 4 guard as the box button, so both views behave the same.
            if(role==4){
                return@setOnClickListener
            }
            showAd()
        }
        //底部弹出国家筛选
        viewBinding?.ivFilter?.setOnClickListener {
            // popup stays null until onLanguageList has run with a context attached, so taps
            // before then open nothing.
            popup?.showLanguagePopup(country_code, it,object : LanguageFilterPopupA.OnSelectCountryListener{
                override fun onSelect(countryBean: CountryBean) {
                    countryAdapter?.updateSelectIndex(countryBean.code)
                    country_code = countryBean.code
                    trackEnterEvent(country_code)
                    viewBinding?.refreshLayout?.let { refreshLayout ->
                        refreshLayout.autoRefreshAnimationOnly()
                        onRefresh(refreshLayout)
                    }

                    val params = JSONObject()
                    params.put("country",country_code)

                    popup?.dismissDialog()
                }
            })
        }
        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than settling ends the settling phase that onScrolled watches.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    isUserControl = false
                }
                // 只有滑动停止的时候检查是否出现返回按钮
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // 判断是否已经在第一个Item了
                    if (!isUserControl) {
                        // Scrolling up is possible only when content lies above, so the to-top
                        // button shows unless the list rests at its first item.
                        val canScrollUp = recyclerView.canScrollVertically(-1)
                        if (canScrollUp) {
                            viewBinding?.ivToTop?.visibility = View.VISIBLE
                        } else {
                            viewBinding?.ivToTop?.visibility = View.GONE
                        }
                    }
                    // Visible anchors are counted each time scrolling comes to rest.
                    countShowData(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // During a fling, once the per-frame vertical step is between -2 and 2 pixels
                    // the fling is stopped, cutting off its slow tail; for example dy 2 stops it
                    // and dy 3 does not.
                    if (!isUserControl && dy > -3 && dy < 3) {
                        recyclerView.stopScroll()
                    }
                }
            }
        })
        viewBinding?.ivToTop?.setOnClickListener {
            viewBinding?.recyclerView?.smoothScrollToPosition(0)
            // Jumping to the top also reloads page 1.
            viewBinding?.refreshLayout?.autoRefresh()
        }
        countryAdapter?.setOnItemClickListener { position, bean ->
            bean?.let {
                // A strip tap changes the country and reloads page 1 the same way the popup does.
                country_code = it.code
                viewBinding?.refreshLayout?.apply {
                    autoRefreshAnimationOnly()
                    onRefresh(this)
                }
            }
        }
    }

    override fun initData() {
        // Each new country code published in onLanguageList requests page 1. The third argument is
        // false here, while refresh and load-more pass true.
        presenter?.countryCodeLiveData?.observe(this, Observer<String>{code->
            presenter?.getAnchorList(1,code,false,0)
        })
    }

    override fun createPresenter()= initPresenter(HotPresenter::class.java)

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting page first makes setAnchorListData replace the list instead of appending to
        // it.
        page = 1
        viewBinding?.multipleView?.visibility = View.GONE
        presenter?.getAnchorList(page,country_code,true, 0)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page advances before the request, so the result is treated as an append.
        page++
        presenter?.getAnchorList(page,country_code,true, 0)
    }

    override fun onLabelList(labels: List<HomeLabel>?) {

    }

    var popup : LanguageFilterPopupA? = null

    override fun onLanguageList(list: List<CountryBean>?,newCountryList: List<CountryBean>?) {
        // A null or empty list leaves the strip, country_code and popup unchanged and publishes no
        // code, so no first load starts from here.
        if (newCountryList.isNullOrEmpty()) {
            return
        }
        countryAdapter?.addAll(newCountryList)
        countryAdapter?.selectUserCountry()
        //获取用户所在国家匹配项
        val userCountryCode = UserManager.instance().countryCode
        // If the user's country code appears in the list it is chosen; otherwise the first entry's
        // code is used. Example: with user code "DE" and no "DE" entry, country_code becomes
        // newCountryList[0].code.
        val selfCountryBeanSet = newCountryList.filter { it.code == userCountryCode }.toSet()
        country_code = if(selfCountryBeanSet.isEmpty()) newCountryList[0].code else userCountryCode
        // Setting the LiveData value fires the observer from initData, which loads page 1;
        // setValue must run on the main thread.
        presenter?.countryCodeLiveData?.value = country_code
        // The popup is only built while the fragment has a context; otherwise filter taps stay
        // inert.
        popup = if(context!=null){
            LanguageFilterPopupA()
        }else{
            null
        }
        popup?.setData(newCountryList)
    }


    override fun onDayBoxConfig(isGet: Boolean, timeLeft: String?) {
        // Shows the receive label when the box can be collected, otherwise the countdown text.
        viewBinding?.dayBoxStatusTv?.text = if(isGet) getString(R.string.receive) else timeLeft
        if(isGet){
            viewBinding?.dayBoxBtn?.playAnimation()
        }else{
            viewBinding?.dayBoxBtn?.pauseAnimation()
            //宝箱动画一开始是有内容的，这里重置一下
            viewBinding?.dayBoxBtn?.setFrame(viewBinding?.dayBoxBtn?.minFrame?.toInt() ?: 0)
        }
        val guideKeyValue = GuideKeyValue.getInstance()
        // The automatic first showing happens once: the flag is saved before the dialog opens. For
        // role 4 the flag is not saved, so this check runs again on later config updates.
        if(!guideKeyValue.isDisplayDayBox) {
            val role = UserManager.instance().role
            if(role!=4){
                GuideKeyValue.getInstance().saveDisplayDayBox()
                showDayBoxDialog(false)
            }
        }
    }

    override fun onAnchorNetError() {
        // Both finish calls run because either a refresh or a load-more may have started the
        // request.
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        adapter?.let {
            // The error view with retry appears only when nothing is listed; otherwise the items
            // already shown stay and only the overlay is hidden.
            if(it.itemCount <= 0){
                onNetError()
            }else{
                viewBinding?.multipleView?.visibility = View.GONE
                viewBinding?.ivToTop?.visibility = View.VISIBLE
            }
        }
    }

    override fun onMyRole(role: Int) {
        // INVISIBLE keeps the rank button's layout space, so the views around it do not move.
        viewBinding?.rankBtn?.visibility = if(role==4) View.INVISIBLE else View.VISIBLE
        viewBinding?.dayBoxBtn?.visibility = View.VISIBLE
        viewBinding?.dayBoxStatusTv?.visibility = View.VISIBLE

    }

    override fun onAnchorList(isManual: Boolean, anchorList: List<AnchorBean>?, hasSendRecommend: Boolean) {
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()

        // For later pages the append runs asynchronously, so the itemCount checked below still
        // counts only the earlier pages; an empty first page has already cleared the adapter and
        // leads to the empty view.
        setAnchorListData(anchorList)
        viewBinding?.noUserTv?.visibility = if (hasSendRecommend) View.VISIBLE else View.GONE
        adapter?.let {
            if(it.itemCount <= 0){
                onEmptyView()
            }else{
                viewBinding?.multipleView?.visibility = View.GONE
                viewBinding?.ivToTop?.visibility = View.VISIBLE
            }
        }
    }

    override fun onLikeResult(
        userId: String?,
        likeSuc: Boolean,
        intimateValue: Int
    ) {
    }

    override fun onResume() {
        super.onResume()
        // Each resume sends an enter event and each pause in onPause sends the matching leave
        // event, both tagged with the current country.
        trackEnterEvent(country_code)
    }

    /**
     * 进入列表页面时触发
     */
    private fun trackEnterEvent(countryCode : String?) {
        Analytics.track("anchor_list_page", mutableMapOf<String, Any>().apply {
            put("list_name", countryCode ?: "")
        })
    }

    /**
     * 离开列表页面后触发
     */
    private fun trackLeaveEvent(countryCode: String?) {
        Analytics.track("left_anchor_list_page", mutableMapOf<String, Any>().apply {
            put("stay_duration", stayDuration)
            put("list_name", countryCode ?: "")
        })
    }

    override fun onPause() {
        super.onPause()
        trackLeaveEvent(country_code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dialogs tied to this screen are dismissed so they do not stay up after its view is gone.
        SignServiceProvider.dismissDayBoxDialog()
        (activity?.window?.decorView as ViewGroup?)?.removeView(viewBinding?.root)
        popup?.dismissDialog()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(zEvent: ZEvent?) {
        zEvent?:return
        // Only event id 9015 is handled; it closes the filter popup and reloads the list. All
        // other ids are ignored.
        if (zEvent.eventId == 9015) {
            popup?.dismissDialog()
            viewBinding?.refreshLayout?.autoRefresh()
        }
    }
    /**
     * Sticky, so the last broadcast posted before registration is delivered as soon as the
     * fragment registers.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(broadcastList: BroadcastDataList?) {
        // Without a gift nothing changes and the banner keeps its current state.
        val gift = broadcastList?.gift ?: return
        viewBinding?.broadcastView?.visible()
        // Each broadcast event replaces the banner's click listener.
        viewBinding?.broadcastView?.setOnClickListener {
            Analytics.track("click_broadcast", mutableMapOf<String, Any>().apply {
                put("source_page", "anchor_list_page")
            })

            SuperLikeDialogBunchat().showDialog(requireActivity(),null)
        }
        viewBinding?.broadcastView?.showBroadcast(true, R.color.white70,gift) { _, _ -> }
    }

    private fun setAnchorListData(anchorList: List<AnchorBean>?) {
        // A null or empty first page clears the list, so the caller shows the empty view; on a
        // later page the items already shown stay and the to-top button is left as it was.
        if(anchorList.isNullOrEmpty()) {
            if (page == 1) adapter?.clear()
            return
        }
        viewBinding?.ivToTop?.visibility = View.VISIBLE
        if (page == 1) {
            adapter?.clear()
            if(anchorList.size > 0){
                adapter?.addAll(anchorList)
                viewBinding?.multipleView?.visibility = View.GONE
                // After a replace the grid jumps back to its first item.
                viewBinding?.recyclerView?.scrollToPosition(0)
            }
            // No scroll-stop event follows a replace, so the first page's visible items are
            // counted right away.
            viewBinding?.recyclerView?.let { countShowData(it) }
        } else {
            // Later pages are deduplicated and appended on the main thread, because the adapter's
            // list is read and changed there.
            Observable.just(anchorList)
                .map {
                    // With no subscribeOn, this map runs on the calling thread; only the append is
                    // posted to the main thread.
                    getNoDuplicateList(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if(!it.isNullOrEmpty()) {
                        adapter?.addAll(it)
                    }
                }
        }
    }


    /**
     * Returns the new items that are not already in the adapter, or newList unchanged when the
     * adapter or its list is null. Matching uses HashSet, so it depends on AnchorBean's equals and
     * hashCode, collapses repeats within newList and does not keep its order. Example: adapter [A,
     * B] and new [B, C] give [C].
     */
    private fun getNoDuplicateList(newList: List<AnchorBean>?): List<AnchorBean>? {
        newList?:return null
        return adapter?.list?.run {
            HashSet<AnchorBean>(newList).apply {
                removeAll(HashSet(this@run))
            }.also {
                ZLog.d("casey data1",""+it.size)
            }.toList()
        }?: let {
            newList.also {
                ZLog.d("casey data2",""+it.size)
            }
        }
    }

    /**
     * The empty state hides the retry button, because retrying would fetch the same empty page.
     */
    private fun onEmptyView() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.hideRetryButton(true)
        viewBinding?.multipleView?.visibility = View.VISIBLE
        viewBinding?.ivToTop?.visibility = View.GONE
    }

    private fun onNetError() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        // The error state shows the retry button, whose listener set in initView refreshes the
        // list.
        viewBinding?.multipleView?.hideRetryButton(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
        viewBinding?.ivToTop?.visibility = View.GONE
    }

    private fun showDayBoxDialog(isClickAd : Boolean){
        val leftSeconds = presenter?.leftSeconds
        val totalSeconds = presenter?.totalSeconds
        // Until the presenter holds leftSeconds, no dialog opens; a config refresh is requested
        // instead.
        if (leftSeconds == null) {
            presenter?.refreshDayBoxConfig()
            return
        }
        SignServiceProvider.showTreasureBoxDialog(
            requireActivity(),
            isClickAd,
            leftSeconds <= 0,
            leftSeconds,
            totalSeconds,
            presenter?.turntableConfig,
            object : IDayBoxCallback {
                override fun onRefreshDayBoxConfig() {
                    presenter?.refreshDayBoxConfig()
                    // The cast requires the current activity to implement ActivityController;
                    // otherwise it throws ClassCastException.
                    DialogManager.getInstance().removeLifecycle(requireActivity() as ActivityController)
                    DialogManager.getInstance().release()
                }
            }
        )
    }

    /**
     * Adds the ids of the anchors that calcShowData reports for the current viewport, then sends
     * one event with the whole batch once ten or more are buffered. Example: two stops with 6
     * visible each give 12 ids in one event. Repeats are not removed, so an anchor seen twice
     * counts twice.
     */
    private fun countShowData(recyclerView: RecyclerView) {
        val visibleIds = adapter?.list?.run {
            Analytics.calcShowData(recyclerView, this)
        }?.map {
            it.id.toString()
        }
        if(!visibleIds.isNullOrEmpty()) this.showData.addAll(visibleIds)
        if(this.showData.size >= 10) {
            Analytics.track("anchor_list_page_show", mutableMapOf<String, Any>().apply {
                put("anchor_id_show", this@HotFragment.showData)
            })
            this.showData.clear()
        }
    }

    private fun showAd() {
        // The rewarded ad uses the placement at index 0 of the ad factory.
        val placementId = AdvertFactory.create().getAdId(0)
        val activity = ActivityLifecycleCallback.getInstance().currentActivity
        val isReady = AdvertFactory.create().isReady(placementId)
        Analytics.track("ad_call", mutableMapOf<String, Any>().apply {
            put("placement_id", placementId ?: "")
            put("adFormat", "RewardedVideo")
            put("placement", "daily_box_receive")
            put("ad_if_ready", isReady)
        })

        // The ad plays only when it is loaded and a foreground activity exists; otherwise the box
        // dialog opens directly with isClickAd set to true.
        if (isReady && activity != null) {
            AdvertFactory.create().showAd(placementId, activity, object : AdvertAdapterListener(){
                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    Analytics.track("ad_complete", mutableMapOf<String, Any>().apply {
                        put("placement_id", advertInfo?.placementId ?: "")
                        put("adFormat", advertInfo?.adFormat ?: "")
                        put("placement", "daily_box_receive")
                    })
                }

                override fun onAdShow(advertInfo: AdvertInfo?) {
                    Analytics.track("ad_show", mutableMapOf<String, Any>().apply {
                        put("placement_id", advertInfo?.placementId ?: "")
                        put("adFormat", advertInfo?.adFormat ?: "")
                        put("placement", "daily_box_receive")
                    })
                }

                override fun onAdClose(advertInfo: AdvertInfo?) {
                    // The dialog opens 500 ms after the ad closes, posted on the root view; if the
                    // binding is already gone, no dialog appears.
                    viewBinding?.root?.postDelayed({
                        showDayBoxDialog(true)
                    },500)
                }

                // The revenue details sent with the reward event come from advertInfo, with empty
                // values or 0.0 when advertInfo is null.
                override fun onAdReward(advertInfo: AdvertInfo?) {
                    super.onAdReward(advertInfo)
                    Analytics.track("ad_revenue", mutableMapOf<String, Any>().apply {
                        put("countryCode", advertInfo?.countryCode ?: "")
                        put("revenue", advertInfo?.revenue ?: 0.0)
                        put("currency", advertInfo?.currency ?: "")
                        put("networkName", advertInfo?.networkName ?: "")
                        put("adUnitild", advertInfo?.adUnitId ?: "")
                        put("adFormat", advertInfo?.adFormat ?: "")
                        put("placement", "daily_box_receive")
                    })
                }

            })
        } else {
            showDayBoxDialog(true)
        }

    }

}
