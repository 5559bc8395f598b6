/*
 * Wraps ARouter so that callers open screens or fetch route targets by path constant. Every
 * request goes through buildPostcard and then navigation with App.getContext(). The start helpers
 * add named extras, which the target screen must read under the same keys. navigation returns what
 * ARouter yields for the path: null for an activity route or an unknown path, and the instance for
 * a fragment or provider route.
 */
package com.cb.router

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.library.common.App
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

/**
 * Opens screens and fetches fragments and services by their route paths. Postcards take the green
 * channel: the app has no interceptors.
 */
object RouteHelper {
    const val MAIN_ACTIVITY = "/home/main/activity"
    const val ANCHOR_HOME_ACTIVITY = "/home/anchor/activity"
    const val CHATTING_ACTIVITY = "/im/chat/activity"
    const val PAYMENT_ACTIVITY = "/store/pay/activity"
    const val WEB_ACTIVITY = "/login/web/activity"
    const val FAV_LANGUAGE_ACTIVITY = "/login/favlanguage/activity"

    fun buildPostcard(path: String): Postcard = ARouter.getInstance().build(path).greenChannel()

    /** Navigates within the running app, whose context is also the one activities start from. */
    fun navigation(path: String): Any? = buildPostcard(path).navigation(App.getContext())

    fun startActivity(path: String) {
        navigation(path)
    }

    fun startMainActivity() = startActivity(MAIN_ACTIVITY)

    /** [showTitle] keeps the page's title bar; [external] lets links leave the page. */
    @JvmOverloads
    fun startWebActivity(url: String, showTitle: Boolean = false, external: Boolean = false) {
        // The web page's extras are url, showTitle and external; both flags default to false, and
        // @JvmOverloads gives Java callers the shorter overloads.
        buildPostcard(WEB_ACTIVITY)
            .withString("url", url)
            .withBoolean("showTitle", showTitle)
            .withBoolean("external", external)
            .navigation(App.getContext())
    }

    /** The fav-language page; [type] 2 opens it from the app, the list is sent as JSON. */
    fun startFavLanActivity(type: Int, list: List<FavLanguage.FavLanguageBean>?) {
        buildPostcard(FAV_LANGUAGE_ACTIVITY)
            .withInt("type", type)
            .withString("list", list?.let { Gson().toJson(it) })
            .navigation(App.getContext())
    }

    /** The fav-language page right after login, which goes on to the main screen. */
    fun startFavLanActivityByRegister(loginType: Int, list: List<FavLanguage.FavLanguageBean>?) {
        buildPostcard(FAV_LANGUAGE_ACTIVITY)
            .withInt("type", 1)
            .withInt("loginType", loginType)
            .withString("list", list?.let { Gson().toJson(it) })
            .navigation(App.getContext())
    }

    /**
     * The cast throws when the path yields no Fragment, including when ARouter returns null.
     */
    fun getFragment(path: String): Fragment = navigation(path) as Fragment

    /** Fills the target's @Autowired fields through its generated injector, if it has one. */
    fun inject(target: Any) {
        ARouter.getInstance().inject(target)
    }

    fun startAnchorHomeActivity(anchorId: Int, source: String, isFromChatting: Boolean) {
        buildPostcard(ANCHOR_HOME_ACTIVITY)
            .withInt("anchorId", anchorId)
            .withString("source", source)
            .withBoolean("isFromChatting", isFromChatting)
            .navigation(App.getContext())
    }

    fun startChattingActivity(peerId: String) {
        buildPostcard(CHATTING_ACTIVITY).withString("peerId", peerId).navigation(App.getContext())
    }

    fun startPaymentActivity(
        product: Product,
        productType: Int,
        payments: ArrayList<Payment>,
        isVip: Boolean,
        source: String
    ) {
        buildPostcard(PAYMENT_ACTIVITY)
            .withParcelable("product", product)
            .withInt("productType", productType)
            .withParcelableArrayList("payment", payments)
            .withBoolean("isVip", isVip)
            .withString("source", source)
            .navigation(App.getContext())
    }
}
