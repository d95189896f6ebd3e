/*
 * Opens the account security screen by its route path; being stateless, one object serves every
 * click.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.setting

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object AccountSafeClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/old/public/AccountSafeActivity")
            .navigation()
    }
}
