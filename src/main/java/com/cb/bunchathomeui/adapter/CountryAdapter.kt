/*
 * Tracks one selected chip by position and redraws only the old and new chips when the selection
 * moves. Taps, a country code and the user's own country all move it through select.
 */
package com.cb.bunchathomeui.adapter

import android.content.Context
import android.widget.TextView
import com.cb.bunchathomeui.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.library.common.user.UserManager
import com.net.httpworker.entity.CountryBean

/**
 * The country chips over the anchor list; one chip is selected at a time.
 */
class CountryAdapter(context: Context?) : BaseRVAdapter<CountryBean>(context) {
    /**
     * A list position, not a country code; it starts on the first chip.
     */
    private var selectIndex = 0

    override fun getLayoutId(viewType: Int) = R.layout.item_country

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val chip = holder.getView<TextView>(R.id.tv_country_name)
        chip.text = mList[position].name
        chip.isSelected = position == selectIndex
    }

    override fun onItemViewClick(position: Int, t: CountryBean) {
        // The selection is updated before the base click handling runs.
        select(position)
        super.onItemViewClick(position, t)
    }

    /** Selects the chip of this country code; an unknown code leaves the selection as it is. */
    fun updateSelectIndex(code: String?) {
        val index = mList.indexOfFirst { it.code == code }
        if (index >= 0) select(index)
    }

    /** Selects the user's own country, or the first chip when it is not listed. */
    fun selectUserCountry() {
        // indexOfFirst gives -1 for an unlisted country, which maxOf turns into 0.
        select(maxOf(0, mList.indexOfFirst { it.code == UserManager.instance().countryCode }))
    }

    private fun select(index: Int) {
        val old = selectIndex
        selectIndex = index
        // Both rows are rebound; selecting the current chip simply rebinds it twice.
        notifyItemChanged(old)
        notifyItemChanged(index)
    }
}
