/*
 * Opens the push setting screen by its route path; the view argument is ignored.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.setting

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object PushSettingClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/old/public/SettingPushActivity")
            .navigation()
    }
}
