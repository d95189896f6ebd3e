/*
 * Opens a titled screen built from the user_activity_more_permissions_setting layout, started
 * through Navigator.start. initView sets no listeners or data, so the screen shows only what that
 * layout declares.
 */
package com.dravivex.ehr.module.usercenter.mvp.ui.permissions

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dravivex.common.sdk.base.BaseEhrActivity
import com.dravivex.ehr.module.usercenter.R

/**
 * 更多权限管理页面
 */
class MorePermissionsSettingActivity : BaseEhrActivity() {

    companion object Navigator {
        fun start(context: Context) {
            val starter = Intent(context, MorePermissionsSettingActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getTitleId(): Int {
        return R.id.userTitle
    }

    override fun layout(): Int {
        return R.layout.user_activity_more_permissions_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
