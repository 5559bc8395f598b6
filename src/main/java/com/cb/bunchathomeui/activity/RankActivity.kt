/*
 * Shows one ranking list loaded from the server by type. Both tabs and the first load go through
 * load, which marks the chosen tab at once and replaces the list when the reply arrives.
 */
package com.cb.bunchathomeui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.base.BaseActivity
import com.cb.bunchathomeui.R
import com.cb.bunchathomeui.adapter.RankAdapter
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.net.httpworker.repository.HomeRepo

/**
 * The anchors' rank lists: today's and this week's, switched by the two tabs.
 */
class RankActivity : BaseActivity<BasePresenter<IBaseView>, IBaseView>() {
    private var dayTab: View? = null
    private var weekTab: View? = null
    /**
     * Lazy, so it is built the first time initView attaches it to the list.
     */
    private val adapter by lazy { RankAdapter(this) }

    override fun getLayoutResId() = R.layout.activity_rank

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle?.setText(R.string.str_rank)
        dayTab = findViewById<View>(R.id.tv_rank_day)
        weekTab = findViewById<View>(R.id.tv_rank_week)
        findViewById<RecyclerView>(R.id.rv_rank)?.apply {
            layoutManager = LinearLayoutManager(this@RankActivity)
            adapter = this@RankActivity.adapter
        }
        dayTab?.setOnClickListener { load(DAY) }
        weekTab?.setOnClickListener { load(WEEK) }
    }

    override fun initData() {
        load(DAY)
    }

    private fun load(type: String) {
        // The tabs are marked before the request, so they show the new choice while the old list
        // is still displayed.
        dayTab?.isSelected = type == DAY
        weekTab?.isSelected = type == WEEK
        HomeRepo.rank(this, type, object : BaseObserver<HomeRepo.RankData>() {
            override fun onSuccess(response: BaseResponse<HomeRepo.RankData>) {
                // Clearing and then adding replaces the whole list; a failed request leaves the
                // previous list in place.
                adapter.clear()
                adapter.addAll(response.data?.list)
            }

            override fun onFailure(e: Throwable) {
            }
        })
    }

    private companion object {
        /**
         * Sent to the server as the rank type.
         */
        const val DAY = "day"
        const val WEEK = "week"
    }
}
