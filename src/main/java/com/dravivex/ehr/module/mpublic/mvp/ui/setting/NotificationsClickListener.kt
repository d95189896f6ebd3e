/*
 * Opens the in-app browser route on a notifications page whose address is the H5 base string with
 * the path appended directly, so no separator is added.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.setting

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import app.util3.AppUtils

object NotificationsClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/old/browser/OLDBrowserActivity")
            .withString(
                "url",
                AppUtils.getH5BaseUrlAndAppMajor() + "setting/notifications"
            )
            .navigation()
    }
}
