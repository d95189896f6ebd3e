/*
 * Fills RichActivity's url from the launching intent when ARouter injection runs. The target must
 * be a RichActivity or the cast throws, and a missing extra leaves url null.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.rich

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `RichActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RichActivity
        substitute.url = substitute.intent.getStringExtra("url")
    }
}
