/*
 * Copies the launching intent's "source" extra into VipPurchaseActivity.source.
 * Bundle.getString(key, default) returns the current field value when the key is missing, so
 * absent extras or an absent key leave source unchanged.
 */
package com.cb.bunchatstoreui.vip

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VipPurchaseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {

        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than a VipPurchaseActivity throws ClassCastException here.
        val target: VipPurchaseActivity = `object` as VipPurchaseActivity
        target.source =
            if (target.intent.extras == null) target.source else target.intent.extras!!.getString(
                "source",
                target.source
            )
    }
}
