/*
 * Runs the settings screen: it restores switch and label states from the key-value cache, asks the
 * presenter whether push is enabled for this device token, and wires each row to a listener. The
 * cached push flag is written from three places: the first-visit default, the presenter's reply
 * and the return from the app-detail screen. Each of these also updates the notification label.
 * Logout goes through a confirm dialog, then the presenter, then userLogoutSuccess. RefreshEvent
 * broadcasts can change the upload switch or the push label while the screen is open.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.eltafen.common.architecture.integration.AppManager
import com.eltafen.ehrcommon.view.dialog.MessageDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.PushCheckOpenBean
import com.dravivex.common.sdk.event.LogOutEvent
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.presenter.setting.SettingPresenter
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity
import kotlinx.android.synthetic.main.pub_activity_setting.*
import org.greenrobot.eventbus.Subscribe
import bus.BusManager
import app.account.PushLogoutContract
import app.di.AppComponent
import app.util3.AppUtils
import app.util3.PermissionChecker
import storage.KeyValueStore
import app.di.component.ComponentFactory

@Route(path = "/public/SettingActivity")
class SettingActivity : BaseEhrMvpActivity<SettingPresenter>(), PushLogoutContract.PushLogoutView {


    override fun getTitleId(): Int {
        return R.id.pubTitle
    }

    companion object {
        /**
         * Starts the screen with a plain explicit intent, so it does not go through the route path
         * declared above.
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layout(): Int {
        return R.layout.pub_activity_setting
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * States are restored before initListener runs at the end. Because of this, setting the upload
     * switch here does not reach MobileNetworkUploadListener and rewrite the same value.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //移动网络上传
        pubMobileNetworkUpload.getCheckView().isChecked =
            KeyValueStore.CacheStore.decodeBoolean("Mobile_network_upload")
        //设置版本号
        pubEhrAbout.setContent("v4.6.13")

        //日程
        if (!PermissionChecker.getInstance()
                .checkEmployeeCheckDataPermissionNoAction()
        ) {
            // Hidden when the employee data permission check fails; initListener still attaches
            // its click listener.
            pubAgendaSetting.visibility = View.GONE
        }

        //mipush_is_open要么是开，要么是关
        if (!KeyValueStore.CacheStore.containsKey("mipush_is_open")) {
            // Defaults a missing key to true so the first visit reads open. Example: on a fresh
            // install the key is absent, true is stored, and the label shows open until the
            // presenter replies.
            KeyValueStore.CacheStore.encode("mipush_is_open", true)
        }
        pubMessageNotifi.setContent(
            getString(if (KeyValueStore.CacheStore.decodeBoolean("mipush_is_open")) R.string.pub_switch_open else R.string.pub_switch_close))
        //系统推送未开启且未提示过
        if (!AppUtils.systemPushOpen() && !KeyValueStore.CacheStore.decodeBoolean(
                "mipush_show_permission"
            )
        ) {
            // The flag is stored while the builder is set up, so once this branch has run it is
            // skipped on later visits.
            MessageDialog.Builder(this).apply {
                setTitle(R.string.pub_message_notifi_title)
                setMessage(R.string.pub_message_notifi_content)
                setCancel(R.string.sdk_cancel)
                setConfirm(R.string.pub_open_permission)
                setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        AppUtils.jumpAppDetail(this@SettingActivity, 2)
                    }

                })
                KeyValueStore.CacheStore.encode("mipush_show_permission", true)
            }
        }
        // The reply arrives in miPushCheckOpenSuccess, which may overwrite the label and flag set
        // just above.
        presenter.miPushCheckOpen(KeyValueStore.CacheStore.decodeString("device_token"))
        //添加点击事件
        initListener()
    }

    /**
     * Saves the two per-form flags as sent, then marks push open only if both the server and the
     * system allow it. Example: isOpen true with system push off stores false and shows closed.
     */
    override fun miPushCheckOpenSuccess(openBean: PushCheckOpenBean) {
        //入职填报
        KeyValueStore.CacheStore.encode(
            "mipush_entry_sign_is_open", openBean.isEntry_register_form
        )
        //员工管理
        KeyValueStore.CacheStore.encode(
            "mipush_employee_detail_is_open",
            openBean.isStaff_detail_form
        )
        if (openBean.isOpen && AppUtils.systemPushOpen()) {
            pubMessageNotifi.setContent(getString(R.string.pub_switch_open))
            KeyValueStore.CacheStore.encode("mipush_is_open", true)
        } else {
            pubMessageNotifi.setContent(getString(R.string.pub_switch_close))
            KeyValueStore.CacheStore.encode("mipush_is_open", false)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 2 matches the argument given to AppUtils.jumpAppDetail, so this rechecks system
        // push after the user returns. resultCode and the server flag are not consulted.
        if (requestCode == 2) {
            if (AppUtils.systemPushOpen()) {
                pubMessageNotifi.setContent(getString(R.string.pub_switch_open))
                KeyValueStore.CacheStore.encode("mipush_is_open", true)
            } else {
                pubMessageNotifi.setContent(getString(R.string.pub_switch_close))
                KeyValueStore.CacheStore.encode("mipush_is_open", false)
            }
        }
    }


    override fun setupActivityComponent(component: AppComponent) {
        ComponentFactory.builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }

    private fun initListener() {

        pubAccountSecurity.setOnClickListener(AccountSafeClickListener)
        pubMessageNotifi.setOnClickListener(PushSettingClickListener)
        pubAgendaSetting.setOnClickListener(NotificationsClickListener)
        pubMobileNetworkUpload.getCheckView().setOnCheckedChangeListener(MobileNetworkUploadListener)
        pubEhrAbout.setOnClickListener(AboutClickListener)
        // Logout needs a confirm tap; only onConfirm is overridden, so cancel triggers nothing
        // here.
        pubTvLogout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                MessageDialog.Builder(this@SettingActivity).apply {
                    setMessage(R.string.pub_logout_dialog_message)
                    setConfirm(R.string.sdk_ok)
                    setCancel(R.string.sdk_cancel)
                    setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            performLogout()
                        }
                    })
                }.show()
            }
        })
    }


    override fun showLogoutLoading() {
        showLoading(R.string.pub_logout_loading)
    }

    /**
     * Clears app state and broadcasts LogOutEvent before leaving. The login screen is started
     * first and then passed to killAll, so it remains while the other screens close.
     */
    override fun userLogoutSuccess() {
        AppUtils.logout()
        //发送退出登录事件
        BusManager.getInstance().post(LogOutEvent(true))
        startActivity(Intent(context, LoginInputPhoneActivity::class.java))
        AppManager.getAppManager().killAll(LoginInputPhoneActivity::class.java)
    }

    /**
     * 退出
     */
    private fun performLogout() {
        presenter.userLogout()
    }

    @Subscribe
    fun onEvent(event: RefreshEvent) {
        // Code 7 forces the upload switch on. PUSH_OPEN only changes the label and leaves the
        // cached mipush_is_open untouched.
        if (event.code == 7) {
            //修改用户网络设置
            pubMobileNetworkUpload.setCheck(true)
        } else if (event.code == RefreshEvent.PUSH_OPEN) {
            if (event.isOpen) {
                pubMessageNotifi.setContent(getString(R.string.pub_switch_open))
            } else {
                pubMessageNotifi.setContent(getString(R.string.pub_switch_close))
            }
        }
    }


}
