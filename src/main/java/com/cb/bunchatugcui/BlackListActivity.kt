/*
 * Shows the user's block list in a RecyclerView, with pull-to-refresh and load-more handled by
 * BlackListPresenter. initView connects the refresh layout and layout manager, and initData
 * creates the adapter, asks for the first refresh, and observes the presenter's LiveData. Each
 * list update replaces the adapter contents, or shows an empty notice, and stops both refresh
 * indicators. multipleView holds the empty and network-error notices and is hidden again when the
 * user pulls to refresh.
 */
package com.cb.bunchatugcui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.bunchatugcui.databinding.ActivityBlacklistBinding
import com.cb.ugc.BlackListPresenter
import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.IBaseView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/black/list/activity")
class BlackListActivity : BaseActivity<BlackListPresenter, IBaseView>(),OnRefreshLoadMoreListener {

    private var viewBinding : ActivityBlacklistBinding?= null
    private var adapter : BlackListAdapter ?= null

    override fun getLayoutResId() = R.layout.activity_blacklist

    /**
     * view may be null, which leaves viewBinding null, so every later use goes through ?.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityBlacklistBinding.bind(it) }
    }

    override fun createPresenter() = initPresenter(BlackListPresenter::class.java)


    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.toolbar))
            .transparentStatusBar()
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.blacklist)
        toolBarBackImage.setImageResource(R.drawable.icon_back_white_bunchat)
        toolBarTitle.setTextColor(resources.getColor(R.color.white90))
        toolbar.setBackgroundColor(resources.getColor(R.color.translate))
        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
        val layoutManager = LinearLayoutManager(this)
        viewBinding?.recyclerView?.layoutManager = layoutManager
    }

    override fun initData() {
        // The presenter is passed into the adapter, so adapter rows can call the presenter
        // directly.
        adapter = BlackListAdapter(this ,getPresenter())
        viewBinding?.recyclerView?.adapter = adapter
        getPresenter()?.refresh()
        // Because LiveData gives its current value when observed, registering after refresh()
        // still receives that result.
        getPresenter()?.blackListData?.observe(this){
            if (it != null && it.isNotEmpty()){
                // A non-empty result clears the adapter and then adds the new list, so each
                // emission must carry the full list.
                adapter?.clear()
                adapter?.addAll(it)
            }else onEmptyView()
            viewBinding?.refreshLayout?.finishLoadMore()
            viewBinding?.refreshLayout?.finishRefresh()
        }
        getPresenter()?.netErrorLd?.observe(this){
            if (it){
                // The error view appears only when no list data is held, so a failed refresh keeps
                // a list that was already shown.
                if (getPresenter()?.blackListData?.value.isNullOrEmpty()){
                    onNetError()
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Hides any empty or error notice before refreshing, so the next observed result decides
        // what is shown.
        viewBinding?.multipleView?.visibility = View.GONE
        getPresenter()?.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getPresenter()?.loadMore()
    }

    fun onEmptyView(){
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        // The empty notice hides the retry button, while onNetError shows it.
        viewBinding?.multipleView?.hideRetryButton(true)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    fun onNetError(){
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        viewBinding?.multipleView?.hideRetryButton(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }
}
