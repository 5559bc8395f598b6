/*
 * Activity with a titled toolbar and one text view that shows the card_num extra as given; it
 * loads nothing.
 */
package com.cb.bunchatmineui.activity

import android.os.Bundle
import android.widget.TextView
import com.cb.base.BaseActivity
import com.cb.bunchatmineui.R
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView

/**
 * The user's chat cards: the count the Mine tab passes in "card_num".
 */
class ChatCardActivity : BaseActivity<BasePresenter<IBaseView>, IBaseView>() {

    override fun getLayoutResId() = R.layout.activity_chat_card

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle?.setText(R.string.mine_chat_card)
        // The extra is read as a string, so a count passed as an int leaves the text empty.
        findViewById<TextView>(R.id.tv_card_count)?.text = intent.getStringExtra("card_num")
    }

    override fun initData() {
    }
}
