/*
 * Sets the title, then in initData asks MineRepo for the user's summary and writes the user_levels
 * value into tv_level through the mine_level_value string.
 */
package com.cb.bunchatmineui.activity

import android.os.Bundle
import android.widget.TextView
import com.cb.base.BaseActivity
import com.cb.bunchatmineui.R
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.library.common.view.CommonToast
import com.net.httpworker.repository.MineRepo

/**
 * The user's level, as the server has it now.
 */
class LevelActivity : BaseActivity<BasePresenter<IBaseView>, IBaseView>() {

    override fun getLayoutResId() = R.layout.activity_level

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle?.setText(R.string.mine_level)
    }

    override fun initData() {
        MineRepo.summary(this, object : BaseObserver<MineRepo.Summary>() {
            override fun onSuccess(response: BaseResponse<MineRepo.Summary>) {
                val levels = response.data?.user_levels_info
                // A response without data or level info shows the server's message and leaves the
                // level text unset.
                if (levels == null) {
                    CommonToast.makeText().show(response.msg)
                    return
                }
                // The safe call means a layout without tv_level just skips the update.
                findViewById<TextView>(R.id.tv_level)?.text = getString(R.string.mine_level_value, levels.user_levels)
            }

            override fun onFailure(e: Throwable) {
                CommonToast.makeText().show(R.string.net_error)
            }
        })
    }
}
