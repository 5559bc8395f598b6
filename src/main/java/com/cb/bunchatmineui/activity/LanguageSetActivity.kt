/*
 * LanguageSetAdapter lists LanguageBean.createList and is given the app's current language, and a
 * tap on a row calls choose. choose gives MultiLanguages the chosen language and country as a
 * Locale. Its boolean result decides between restarting from the main screen through
 * AccountServiceImpl.restartAt and simply closing the page.
 */
package com.cb.bunchatmineui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.bunchatmineui.AccountServiceImpl
import com.cb.bunchatmineui.R
import com.cb.bunchatmineui.adapter.LanguageSetAdapter
import com.cb.router.RouteHelper
import com.library.common.language.MultiLanguages
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.net.httpworker.entity.LanguageBean
import java.util.Locale

/**
 * Chooses the app's language among those it is translated into. A new choice reopens the main
 * screen so every page shows it; the current one just closes the page.
 */
@Route(path = "/langu/set/activity")
class LanguageSetActivity : BaseActivity<BasePresenter<IBaseView>, IBaseView>() {

    override fun getLayoutResId() = R.layout.activity_language_set

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle?.setText(R.string.mine_language)
        // Only the language code of the current locale is passed, so "en" for both British and
        // American English.
        val adapter = LanguageSetAdapter(this, MultiLanguages.getAppLanguage().language)
        adapter.setOnItemClickListener { _, language -> choose(language) }
        findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(this@LanguageSetActivity)
            this.adapter = adapter
        }
        adapter.addAll(LanguageBean.createList())
    }

    override fun initData() {
    }

    private fun choose(language: LanguageBean) {
        // A true result means the language changed. restartAt then finishes every open screen and
        // opens the main one, so no page built in the old language stays open.
        if (MultiLanguages.setAppLanguage(this, Locale(language.language, language.country))) {
            AccountServiceImpl.restartAt(this, RouteHelper.MAIN_ACTIVITY)
        } else {
            finish()
        }
    }
}
