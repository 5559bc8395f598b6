/*
 * Drives the home tab through IHotView. Attaching the view reports the user's role, loads the
 * countries and fetches the daily box state; the view calls getAnchorList for each page. The daily
 * box countdown keeps leftSeconds in the presenter and lowers it once a second on the main thread,
 * showing the box state each tick until it reaches zero. onCleared stops the countdown.
 */
package com.cb.home

import androidx.lifecycle.MutableLiveData
import com.cb.bunchathomeui.R
import com.library.common.App
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.rx.RxSchedulers
import com.library.common.structure.BasePresenter
import com.library.common.user.UserManager
import com.library.common.utils.TimeUtil
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.repository.HomeRepo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The home tab: the user's role, the country chips, the anchor list pages and the daily box
 * countdown.
 */
class HotPresenter : BasePresenter<IHotView>() {
    /** The country whose first page should load; set once the countries are known. */
    val countryCodeLiveData = MutableLiveData<String>()

    var leftSeconds: Long? = null
    var totalSeconds: Long? = null
    var turntableConfig: MutableList<String?>? = null

    private var countdown: Disposable? = null

    override fun onAttachView(view: IHotView?) {
        super.onAttachView(view)
        view?.onMyRole(UserManager.instance().role)
        loadCountries()
        refreshDayBoxConfig()
    }

    private fun loadCountries() {
        HomeRepo.countries(object : BaseObserver<HomeRepo.CountryData>() {
            override fun onSuccess(response: BaseResponse<HomeRepo.CountryData>) {
                val data = response.data
                if (data == null) {
                    mView?.onAnchorNetError()
                    return
                }
                // When the server names the user's country, it is stored in UserManager.
                data.country?.let { UserManager.instance().saveCountryCode(it) }
                val countries = data.countries.orEmpty()
                // The "all countries" entry uses the code ALL, the same value getAnchorList sends
                // for a null country.
                val all = CountryBean().apply {
                    code = ALL
                    name = App.getContext().getString(R.string.str_all_country)
                }
                // A missing country list becomes empty; the second list is the same led by the
                // "all" entry, e.g. [A, B] becomes [all, A, B].
                mView?.onLanguageList(countries, listOf(all) + countries)
            }

            override fun onFailure(e: Throwable) {
                mView?.onAnchorNetError()
            }
        })
    }

    /**
     * Loads one page (from 1) of anchors of a country, or of all countries for null or "ALL".
     * labelId picks a label tab; the home tab has none and passes 0.
     */
    fun getAnchorList(page: Int, countryCode: String?, isManual: Boolean, labelId: Int) {
        // A null country maps to ALL, so both mean all countries.
        HomeRepo.anchorList(page, countryCode ?: ALL, object : BaseObserver<HomeRepo.AnchorPage>() {
            override fun onSuccess(response: BaseResponse<HomeRepo.AnchorPage>) {
                val data = response.data
                if (data == null) {
                    mView?.onAnchorNetError()
                } else {
                    mView?.onAnchorList(isManual, data.list, data.has_send_recommend)
                }
            }

            override fun onFailure(e: Throwable) {
                mView?.onAnchorNetError()
            }
        })
    }

    /** Reloads the daily box state and restarts its countdown. */
    fun refreshDayBoxConfig() {
        HomeRepo.dayBoxConfig(object : BaseObserver<HomeRepo.DayBoxConfig>() {
            override fun onSuccess(response: BaseResponse<HomeRepo.DayBoxConfig>) {
                // Without data, any running countdown goes on with the old values.
                val config = response.data ?: return
                leftSeconds = config.left_seconds
                totalSeconds = config.total_seconds
                turntableConfig = config.turntable_config
                startCountdown()
            }

            override fun onFailure(e: Throwable) {
            }
        })
    }

    /** Shows the box state now and then each second until it can be opened. */
    private fun startCountdown() {
        // Disposes any earlier countdown so two timers never lower leftSeconds together.
        countdown?.dispose()
        showDayBox()
        // Zero, negative or unknown time left means the box is ready now; that state was shown
        // just above and no timer starts.
        if ((leftSeconds ?: 0) <= 0) return
        // Waits one second before the first tick, then ticks each second. Example: left_seconds 3
        // shows three seconds at once, then two, one and zero on the ticks; at zero the box shows
        // as openable and the timer stops.
        countdown = Observable.interval(1, 1, TimeUnit.SECONDS)
            .compose(RxSchedulers.mainThread())
            .subscribe {
                val left = (leftSeconds ?: 0) - 1
                leftSeconds = left
                showDayBox()
                if (left <= 0) countdown?.dispose()
            }
    }

    private fun showDayBox() {
        val left = leftSeconds ?: return
        // getHmsTime takes milliseconds, hence the factor of 1000; isGet is true once no time is
        // left.
        mView?.onDayBoxConfig(left <= 0, TimeUtil.getHmsTime(left * 1000))
    }

    override fun onCleared() {
        super.onCleared()
        countdown?.dispose()
    }

    private companion object {
        const val ALL = "ALL"
    }
}
