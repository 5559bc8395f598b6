/*
 * Callbacks HotPresenter sends to the home tab: the user's role, the country lists, the pages of
 * anchors, the daily box state and load errors.
 */
package com.cb.home

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel

/**
 * The home tab as HotPresenter drives it.
 */
interface IHotView : IBaseView {
    fun onLabelList(labels: List<HomeLabel>?)

    /** list: the countries anchors come from; newCountryList: the same led by the "all" entry. */
    fun onLanguageList(list: List<CountryBean>?, newCountryList: List<CountryBean>?)

    /** isGet: the daily box can be opened now; timeLeft: otherwise the time left, hh:mm:ss. */
    fun onDayBoxConfig(isGet: Boolean, timeLeft: String?)

    /** The anchor list (or the country list it needs) could not be loaded. */
    fun onAnchorNetError()

    fun onMyRole(role: Int)

    /**
     * isManual is passed through unchanged from the getAnchorList call that fetched the page.
     */
    fun onAnchorList(isManual: Boolean, anchorList: List<AnchorBean>?, hasSendRecommend: Boolean)

    fun onLikeResult(userId: String?, likeSuc: Boolean, intimateValue: Int)
}
