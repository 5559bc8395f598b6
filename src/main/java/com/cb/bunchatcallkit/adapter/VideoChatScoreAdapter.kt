/*
 * Shows evaluation options as toggleable text rows, keeping a multi-selection list plus the index
 * of the last tapped row. setEvaluateList replaces the data and clears the selection, taps toggle
 * membership, and the getters read the results back.
 */
package com.cb.bunchatcallkit.adapter

import android.content.Context
import android.widget.TextView

import com.cb.bunchatcallkit.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.VideoChatEvaluate

/**
 *描述　: 视频聊天评分
 */
class VideoChatScoreAdapter(context: Context) :
    BaseRVAdapter<VideoChatEvaluate.Evaluate>(context) {

    /**
     * -1 means nothing tapped yet; getSelectEvaluate returns null for it or for any index outside
     * mList.
     */
    private var selectIndex = -1

    var selectList = mutableListOf<VideoChatEvaluate.Evaluate>()

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val score_tv = holder?.getView<TextView>(R.id.score_tv)
        // Activated state comes from selectList membership, so recycled rows show the right state.
        if (selectList.contains(mList[position])){
            score_tv?.isActivated = true
        } else {
            score_tv?.isActivated = false
        }
        score_tv?.text = mList[position].content
        score_tv?.setOnClickListener {
           selectIndex = position
            if (selectList.contains(mList[position])){
                selectList.remove(mList[position])
            } else {
                selectList.add(mList[position])
            }
            // Redraws every row so all activated states match selectList after the toggle.
            notifyItemRangeChanged(0,itemCount)
        }

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_videochat_score
    }

   fun setEvaluateList(select:Int,data: List<VideoChatEvaluate.Evaluate>?) {
        // Null or empty data keeps the current list and selections unchanged.
        if (data.isNullOrEmpty()) {
            return
        }
       selectIndex = select
        mList.clear()
        mList.addAll(data)
       selectList.clear()
        notifyDataSetChanged()
    }

    /**
     * 获取最后点击的评价
     */
    fun getSelectEvaluate(): VideoChatEvaluate.Evaluate? {
        if (mList.isNotEmpty() && selectIndex < mList.size && selectIndex >= 0) {
            return  mList[selectIndex]
        }
        return null
    }

    /**
     * 获取选择的评论Id
     */
    fun getSelectIdStr(): String {
        if (selectList.isEmpty()){
            return ""
        }
        var commentStr = ""
        selectList.forEach {
            commentStr += "${it.id},"
        }
        // Drops the trailing comma in tap order, e.g. ids 3 then 7 give "3,7".
        commentStr= commentStr.substring(0,commentStr.length - 1)
        return  commentStr
    }

}
