/*
 * Rows are built once, in getRootView, from whatever countries holds at that moment, so setData
 * must be called before the dialog creates its view. showLanguagePopup records the current code
 * and listener, then asks the base dialog to show. An empty list yields a dialog with no rows.
 */
package com.cb.bunchathomeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.bunchathomeui.R
import com.cb.bunchathomeui.databinding.PopupLanguageFilterBBinding
import com.library.common.base.BaseBottomDialog
import com.net.httpworker.entity.CountryBean

/**
 * The country filter that slides up from the bottom: one row per country, the current one
 * selected; picking a row hands its country to the listener.
 */
class LanguageFilterPopupA : BaseBottomDialog() {
    private var countries: List<CountryBean> = emptyList()
    /**
     * Compared with each country's code to mark the current row; if no country matches, no row is
     * selected.
     */
    private var selectedCode: String? = null
    /**
     * Null until showLanguagePopup runs; a row tapped while it is null does nothing.
     */
    private var listener: OnSelectCountryListener? = null

    interface OnSelectCountryListener {
        fun onSelect(countryBean: CountryBean)
    }

    fun setData(list: List<CountryBean>) {
        countries = list
    }

    /** Opens the filter over the anchor view's screen with code marked as the current country. */
    fun showLanguagePopup(code: String?, anchor: View, l: OnSelectCountryListener) {
        selectedCode = code
        listener = l
        showDialog(anchor.context, null)
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = PopupLanguageFilterBBinding.inflate(inflater, container, false)
        for (country in countries) {
            val row = inflater.inflate(R.layout.item_country, binding.linearLayout, false) as TextView
            row.text = country.name
            row.isSelected = country.code == selectedCode
            // Only calls the listener; the handler itself does not dismiss the dialog.
            row.setOnClickListener { listener?.onSelect(country) }
            binding.linearLayout.addView(row)
        }
        return binding.root
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
    }
}
