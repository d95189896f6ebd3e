/*
 * Opens the in-app browser route on the about page, passing the address from AppUtils as the url
 * extra.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.setting

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import app.util3.AppUtils

object AboutClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance()
            .build("/old/browser/OLDBrowserActivity")
            .withString("url", AppUtils.getAboutPage())
            .navigation()
    }
}
