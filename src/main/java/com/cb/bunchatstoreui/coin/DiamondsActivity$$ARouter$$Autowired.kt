/*
 * Copies the "source" intent extra into DiamondsActivity.source when ARouter injects that
 * activity.
 */
package com.cb.bunchatstoreui.coin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the autowired extras into [DiamondsActivity].
 */
class `DiamondsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DiamondsActivity
    // The current value is kept in two cases: getString's default covers a missing key, and the
    // Elvis covers a null extras bundle.
    substitute.source = substitute.intent.extras?.getString("source", substitute.source) ?: substitute.source
  }
}
