/*
 * Lists LanguageBean entries as single TextView rows showing each name. The row whose language
 * code matches the code given at construction, ignoring case, is marked selected.
 */
package com.cb.bunchatmineui.adapter

import android.content.Context
import android.widget.TextView
import com.cb.bunchatmineui.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.LanguageBean

/**
 * The app's languages, each in its own name; the one in use ([current] code) is selected.
 */
class LanguageSetAdapter(context: Context, private val current: String) : BaseRVAdapter<LanguageBean>(context) {

    override fun getLayoutId(viewType: Int) = R.layout.item_language_set

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val language = mList[position]
        // The row's root is cast to TextView, so item_language_set must have a TextView as its
        // root or binding throws ClassCastException.
        val row = holder.itemView as TextView
        row.text = language.name
        row.isSelected = language.language.equals(current, ignoreCase = true)
    }
}
