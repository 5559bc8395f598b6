/*
 * Sends analytics calls to ThinkingData, Firebase, Facebook app events and AppsFlyer from one
 * singleton, and also picks which list items are fully on screen. initSdk creates the
 * ThinkingData, Firebase and Facebook handles and pushes shared super properties. Until initSdk
 * runs, each track call does nothing, because every send goes through a null-safe call. login ties
 * the user id to every SDK and starts AppsFlyer through openAFReferrer, whose conversion callback
 * stores the referrer that setSuperProperties reads as ad_channel. The track methods turn one
 * property map into both a JSON object and a Bundle, so each SDK gets its own format.
 */
package com.cb.report

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.TDUpdatableEvent
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.library.common.App
import com.library.common.BuildConstant
import com.library.common.user.DeviceUniquelyId
import com.library.common.user.UserManager
import com.library.common.utils.AppUtil
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object Analytics {

    /**
     * These three handles are set by initSdk and stay null until then, so calls made earlier are
     * dropped.
     */
    var thinkAnalyticsSdk: ThinkingAnalyticsSDK? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    var firebaseCrashlytics: FirebaseCrashlytics? = null
    var facebookAnalytics: AppEventsLogger? = null
    /**
     * This handle is assigned in login, so setAFDistinctId has no effect before a login unless
     * something else sets it.
     */
    var appFlyerAnalytic: AppsFlyerLib? = null

    fun openAFReferrer(context: Context) {
        // The start time is taken in whole seconds before init, so the callback can report how
        // long attribution took.
        val t1 = System.currentTimeMillis() / 1000
        AppsFlyerLib.getInstance().setDebugLog(BuildConstant.LOG_DEBUG)
        AppsFlyerLib.getInstance().init(BuildConstant.AF_KEY, object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                val t2 = System.currentTimeMillis() / 1000
                val propMap = HashMap<String, Any>()
                // This is the elapsed time in seconds: starting at 1000 and being called back at
                // 1007 gives cd = 7.
                propMap["cd"] = t2 - t1
                // Null conversion data leaves referrer null, which is reported as Organic, and
                // nothing is saved.
                val referrer = conversionData?.let {
                    // The value is the status and the source joined by a colon; with status S and
                    // no source it becomes "S:" with the colon kept.
                    val status = it["af_status"] as String?
                    val source = it["media_source"] as String?
                    val value = if (source.isNullOrEmpty()) {
                        "$status:"
                    } else "$status:$source"
                    // The referrer is persisted so setSuperProperties can send it as ad_channel;
                    // it reaches the super properties only on a later setSuperProperties call.
                    DeviceUniquelyId.getInstance().saveReferrer(value)
                    value
                }
                propMap["get_af_channel"] = referrer ?: "Organic"
                track("get_af_cd", propMap)
            }

            // The failure and attribution callbacks are empty, so only successful conversion data
            // is reported.
            override fun onConversionDataFail(errorMessage: String?) {
            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
            }

            override fun onAttributionFailure(errorMessage: String?) {
            }

        }, context)
        AppsFlyerLib.getInstance().setCollectOaid(true)
        AppsFlyerLib.getInstance().start(context)
        AppsFlyerLib.getInstance().setCollectIMEI(true)
        AppsFlyerLib.getInstance().setAndroidIdData(AppUtil.getAndroidID())
        // The AppsFlyer device id is stored in DeviceUniquelyId next to the referrer.
        val afDeviceKey = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
        DeviceUniquelyId.getInstance().saveAppsFlyerDeviceId(afDeviceKey)
    }

    fun initSdk(context: Context, thinkId: String, thinkUrl: String) {
        val config = TDConfig.getInstance(context, thinkId, thinkUrl)
        config.setMode(TDConfig.ModeEnum.NORMAL)
        thinkAnalyticsSdk = ThinkingAnalyticsSDK.sharedInstance(config)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        facebookAnalytics = AppEventsLogger.newLogger(context)
        thinkAnalyticsSdk?.enableThirdPartySharing(16)
        var eventList = mutableListOf<ThinkingAnalyticsSDK.AutoTrackEventType>()
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL)
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START)
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END)
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN)
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK)
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH)
        thinkAnalyticsSdk?.enableAutoTrack(eventList)
        // Crashlytics setup is skipped when APP_ID is 4; login skips setting its user id for the
        // same value.
        if (BuildConstant.APP_ID != 4) {
            Crashlytics.init(context)
            Crashlytics.setFirebaseCrashlyticsEnable()
        }
        // This runs last so the ThinkingData and Firebase handles it writes to already exist; run
        // earlier, both writes would be skipped.
        setSuperProperties()
    }

    fun login(userId: String) {
        thinkAnalyticsSdk?.login(userId)
        firebaseAnalytics?.setUserId(userId)
        firebaseCrashlytics?.setUserId(userId)
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.LOGIN, null)
        facebookAnalytics?.logEvent("fb_mobile_login", null)
        if (BuildConstant.APP_ID != 4)
            Crashlytics.setUserId(userId)
        // The AppsFlyer handle is taken here, not in initSdk, so it is null for any call made
        // before the first login.
        appFlyerAnalytic = AppsFlyerLib.getInstance()
        appFlyerAnalytic?.setCustomerUserId(userId)
        appFlyerAnalytic?.logEvent(App.getContext(), AFInAppEventType.LOGIN, null)
        val map = HashMap<String, Any>()
        // If ThinkingData was not initialised, the distinct id is sent as an empty string.
        map["ta_distinct_id"] = thinkAnalyticsSdk?.distinctId ?: ""
        map["ta_account_id"] = userId
        appFlyerAnalytic?.setAdditionalData(map)
        // In this object, AppsFlyer is initialised and started only from here, so it runs again on
        // each login.
        openAFReferrer(App.getContext())
        thinkAnalyticsSdk?.enableThirdPartySharing(16)
    }

    fun setAFDistinctId() {
        val map = HashMap<String, Any>()
        map["ta_distinct_id"] = thinkAnalyticsSdk?.distinctId ?: ""
        // Only ta_distinct_id is resent, and nothing happens while appFlyerAnalytic is null.
        appFlyerAnalytic?.setAdditionalData(map)
    }

    fun setSuperProperties() {
        // Any exception is printed and swallowed, so a failure part-way can leave ThinkingData
        // updated and Firebase not.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("app_version", AppUtil.getAppVersion())
            // The channel is read from the app's XML only when APP_ID is 12; every other app
            // reports Google.
            val channel = if (BuildConstant.APP_ID == 12) AppUtil.getChannelByXML(App.getContext()) else "Google"
            jsonObject.put("channel", channel)
            jsonObject.put("ad_channel", DeviceUniquelyId.getInstance().referrer)
            jsonObject.put("user_id", UserManager.instance().uid)
            thinkAnalyticsSdk?.setSuperProperties(jsonObject)
            // Firebase gets the same four values as default event parameters, all as strings.
            val params = Bundle()
            params.putString("app_version", AppUtil.getAppVersion())
            params.putString("channel", channel)
            params.putString("ad_channel", DeviceUniquelyId.getInstance().referrer)
            params.putString("user_id", UserManager.instance().uid)
            firebaseAnalytics?.setDefaultEventParameters(params)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun setUser(userData: UserData) {
        // Only JSONException is caught; any other exception from the Firebase calls reaches the
        // caller.
        try {
            val jsonObject = JSONObject()
            val user = userData.user
            jsonObject.put("diamond_amount", userData.diamonds)
            jsonObject.put("protrait_url", user.avatar)
            jsonObject.put("nickname", user.nickname)
            jsonObject.put("gender", user.gender)
            jsonObject.put("birthday", user.birthday)
            jsonObject.put("status", user.status)
            // Both identity and role carry user.role.
            jsonObject.put("identity", user.role)
            jsonObject.put("accout_type", user.login_type)
            jsonObject.put("vip", user.vip_state)
            jsonObject.put("vip_expire_date", user.vip_expire_at)
            jsonObject.put("role", user.role)
            thinkAnalyticsSdk?.user_set(jsonObject)
            // Firebase user properties are strings, so the numeric fields are converted with
            // toString.
            firebaseAnalytics?.setUserProperty("diamond_amount", userData.diamonds.toString())
            firebaseAnalytics?.setUserProperty("protrait_url", user.avatar)
            firebaseAnalytics?.setUserProperty("nickname", user.nickname)
            firebaseAnalytics?.setUserProperty("gender", user.gender.toString())
            firebaseAnalytics?.setUserProperty("birthday", user.birthday)
            firebaseAnalytics?.setUserProperty("status", user.status.toString())
            firebaseAnalytics?.setUserProperty("identity", user.role.toString())
            firebaseAnalytics?.setUserProperty("accout_type", user.login_type.toString())
            firebaseAnalytics?.setUserProperty("vip", user.vip_state.toString())
            firebaseAnalytics?.setUserProperty("vip_expire_date", user.vip_expire_at)
            firebaseAnalytics?.setUserProperty("role", user.role.toString())
        } catch (je: JSONException) {
            je.printStackTrace()
        }
    }

    fun track(eventName: String) {
        // The event goes to ThinkingData, Firebase and Facebook with no properties; AppsFlyer is
        // not included.
        thinkAnalyticsSdk?.track(eventName, null)
        firebaseAnalytics?.logEvent(eventName, null)
        facebookAnalytics?.logEvent(eventName, null)
    }

    fun track(eventName: String, valueMap: Map<String, Any>) {
        try {
            val jsonObject = JSONObject()
            val properties = Bundle()
            for (entry in valueMap.entries) {
                val value = entry.value
                // Collections become a JSON array for ThinkingData, so listOf(1, 2) is sent as
                // [1,2].
                if (value is Collection<*>) {
                    val jsonArray = JSONArray()
                    for (o in value) {
                        jsonArray.put(o)
                    }
                    jsonObject.put(entry.key, jsonArray)
                } else {
                    jsonObject.put(entry.key, entry.value)
                }
                // Firebase and Facebook get every value as text from its string form, so the same
                // list arrives as "[1, 2]" and the number 3 as "3".
                properties.putString(entry.key, "${entry.value}")
            }
            // Sending happens only after the whole map is converted, so an exception during
            // conversion sends the event to none of the SDKs.
            thinkAnalyticsSdk?.track(eventName, jsonObject)
            firebaseAnalytics?.logEvent(eventName, properties)
            facebookAnalytics?.logEvent(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackUpdateEvent(eventId: String, eventName: String, valueMap: Map<String, Any>) {
        try {
            val jsonObject = JSONObject()
            val properties = Bundle()
            for (entry in valueMap.entries) {
                val value = entry.value
                if (value is Collection<*>) {
                    val jsonArray = JSONArray()
                    for (o in value) {
                        jsonArray.put(o)
                    }
                    jsonObject.put(entry.key, jsonArray)
                } else {
                    jsonObject.put(entry.key, entry.value)
                }
                properties.putString(entry.key, "${entry.value}")
            }
            // Firebase and Facebook get a plain event, while ThinkingData gets an updatable event
            // keyed by eventId, so it can match later calls that use the same id.
            firebaseAnalytics?.logEvent(eventName, properties)
            facebookAnalytics?.logEvent(eventName, properties)
            val event = TDUpdatableEvent(eventName, jsonObject, eventId)
            thinkAnalyticsSdk?.track(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackPurchase(order_no: String, payment: String, product: Product) {
        try {
            //添加购买事件
            val properties = Bundle()
            // The currency is fixed to USD, and only Firebase receives the purchase.
            properties.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            properties.putString(FirebaseAnalytics.Param.TRANSACTION_ID, order_no)
            // A null price is sent as 0.0.
            properties.putDouble(FirebaseAnalytics.Param.VALUE, product.goo_price?.toDouble()
                    ?: 0.00)
            properties.putString(FirebaseAnalytics.Param.AFFILIATION, payment)
            //商品详情
            val item = Bundle()
            // The id and name go through string templates, so a null becomes the text null.
            item.putString(FirebaseAnalytics.Param.ITEM_ID, "${product.id}")
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, "${product.name}")
            // The single product is sent as a one-item ITEMS array.
            val items = arrayOf(item)
            properties.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items)
            firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.PURCHASE, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * JvmName gives this wrapper its own JVM name, so it does not clash with the extension below,
     * which compiles to the same signature.
     */
    @JvmName("calcShowDataOf")
    fun <D> calcShowData(recyclerView: RecyclerView, data: List<D>): List<D>? = recyclerView.calcShowData(data)

    fun <D> RecyclerView.calcShowData(data: List<D>): List<D>? {
        val layoutManager = layoutManager
        // GridLayoutManager extends LinearLayoutManager, so a grid also makes isLine true and
        // takes the first branch below.
        val isLine = layoutManager is LinearLayoutManager
        val isGrid = layoutManager is GridLayoutManager
        // Any other layout manager returns null.
        if (!isLine && !isGrid) return null
        val firstIndex = if (isLine) {
            (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        } else if (isGrid) {
            (layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
        } else {
            RecyclerView.NO_POSITION
        }
        val lastIndex = if (isLine) {
            (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        } else if (isGrid) {
            (layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
        } else {
            RecyclerView.NO_POSITION
        }

        // The result is null when no item is completely visible or the list is empty.
        if (firstIndex == RecyclerView.NO_POSITION || lastIndex == RecyclerView.NO_POSITION || data.isEmpty()) return null
        val ds = ArrayList<D>()
        return try {
            // The result holds the items from the first to the last fully visible position
            // inclusive, so positions 2 to 5 give four items.
            if (firstIndex <= lastIndex) {
                for (i in firstIndex..lastIndex) {
                    ds.add(data[i])
                }
            }
            ds
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
