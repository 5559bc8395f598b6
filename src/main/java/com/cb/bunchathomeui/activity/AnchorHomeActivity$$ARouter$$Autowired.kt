/*
 * Copies launch extras into an AnchorHomeActivity's anchorId, source and isFromChatting fields
 * whenever inject is called with that activity as the target.
 */
package com.cb.bunchathomeui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AnchorHomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AnchorHomeActivity
        // Each lookup falls back to the field's current value, so a missing extra leaves the field
        // unchanged; for source, a null extras bundle also keeps the old value.
        substitute.anchorId = substitute.intent.getIntExtra("anchorId", substitute.anchorId)
        substitute.source = substitute.intent.extras?.getString("source", substitute.source) ?: substitute.source
        substitute.isFromChatting = substitute.intent.getBooleanExtra("isFromChatting", substitute.isFromChatting)

    }
}
