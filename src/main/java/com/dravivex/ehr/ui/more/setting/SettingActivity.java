/*
 * Settings screen whose rows open account safety, push settings, the reminder-rules web page and
 * the about page, and which also toggles cellular upload and handles logout. The push status label
 * follows the stored boolean "mipush_is_open": it is seeded true when absent, then reconciled with
 * a server check after the view is built and with the system notification setting on every resume.
 * Event-bus RefreshEvents can also update both the label and the cellular switch icon. initView
 * assigns pushTips and cellularSwitch before any code that writes to them runs.
 */
package com.dravivex.ehr.ui.more.setting;

import helper.HtmlColorUtils;

import helper.UserInfoHelper;

import launcher.AppSettingsLauncher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravivex.common.sdk.api.PushApi;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.oldehr.R;

import component.AppComponentHolder;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import push.PushSwitchStore;

import app.util3.RxHelpers;
import common.CompanyInfoManager;
import common.EmployeePermissionManager;
import common.EventTracker;

import static store.KeyValueStorage.storage;

@Deprecated
public class SettingActivity extends BaseActivity {

    public TextView versionName;
    /**
     * Shows "已开启" (enabled) or "未开启" (not enabled) and is written by initial sync, the server
     * callback, events and onResume.
     */
    public TextView pushTips;//推送状态回显
    /**
     * Its icon mirrors the stored "Mobile_network_upload" flag, which onClick flips and an event
     * with code 7 sets to the open icon.
     */
    public ImageView cellularSwitch;//移动网络上传开关

    @Override
    public int getViewRes() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        $(R.id.ll_safe);
        $(R.id.ll_news);
        View moreAgendaSetting = $(R.id.ll_agenda_setting);
        $(R.id.ll_about);
        $(R.id.tv_loginout);
        pushTips = $T(R.id.tv_push_tips);
        versionName = $T(R.id.tv_version_name);
        cellularSwitch = $(R.id.iv_cellular_switch);
        if (storage.decodeBoolean("Mobile_network_upload")) {
            cellularSwitch.setImageResource(R.drawable.icon_switch_open);
        } else {
            cellularSwitch.setImageResource(R.drawable.icon_switch_close);
        }

        versionName.setText("v4.4.0");

        // Must run after pushTips is assigned above, since the sync and its asynchronous callback
        // both set its text.
        syncPushSwitchState();

        //判断人员对数据权限
        if (!EmployeePermissionManager.getInstance()
                .checkEmployeeCheckDataPermissionNoAction()) {
            moreAgendaSetting.setVisibility(View.GONE);
        }
    }

    private void syncPushSwitchState() {
        // Runs before the label is set, so the prompt can appear even when the stored flag still
        // reads enabled.
        showPushPermissionDialog();
        // Seeds the flag to true only on first use, so a user's earlier false choice is kept.
        if (!storage.containsKey("mipush_is_open")) {
            storage.encode("mipush_is_open", true);
        }
        if (storage.decodeBoolean("mipush_is_open")) {
            pushTips.setText("已开启");
        } else {
            pushTips.setText("未开启");
        }

        fetchPushStatus();
    }

    private void showPushPermissionDialog() {
        //无法接受通知时弹出权限提示 只提示一次
        if (!HtmlColorUtils.systemPushOpen()
                && !ConfigUtil.exist("mipush_show_permission")) {
            new AlertDialog.Builder(context)
                    .setTitle("开启消息通知")
                    .setMessage("开启后，员工提交入职登记表等表单信息，每日工作动态等重要信息，你可以第一时间收到通知。")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("开启权限", (dialog, which) -> AppSettingsLauncher.ApplicationInfo(context))
                    .show();
            ConfigUtil.save("mipush_show_permission", true);
        }
    }

    /**
     * 获取推送信息状态，控制部分页面是否显示推送状态的提示
     */
    private void fetchPushStatus() {
        // Asynchronous; the label set just before stays in place until this callback replaces it.
        ApiRetrofitImp.getInstance().MiPushCheckOpen(new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement content) {
                // The two per-form flags are stored on every success, whatever the overall open
                // value is.
                boolean entrySignOpen = content.getDataBoolean("entry_register_form");
                storage.encode("mipush_entry_sign_is_open", entrySignOpen);
                boolean employeeDetailOpen = content.getDataBoolean("staff_detail_form");
                storage.encode("mipush_employee_detail_is_open", employeeDetailOpen);

                // The server flag is compared with the local one, and only a mismatch leads to any
                // change.
                if (content.getDataBoolean("open")) {
                    if (!storage.decodeBoolean("mipush_is_open")) {
                        // The server says open but the local flag says off: if system
                        // notifications allow it the local flag is turned on, otherwise the server
                        // is told to close push for this device token.
                        if (HtmlColorUtils.systemPushOpen()) {
                            pushTips.setText("已开启");
                            storage.encode("mipush_is_open", true);
                        } else {
                            pushTips.setText("未开启");
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("deviceId", storage.decodeString("device_token"));
                            // Requests go through the app component's Retrofit service, with
                            // errors passed through the shared Rx error helper and results
                            // delivered on the scheduler set by the shared helper.
                            AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext)
                                    .repositoryManager().obtainRetrofitService(PushApi.class)
                                    .miPushClose(params)
                                    .onErrorResumeNext(RxHelpers.rxErrorHelper())
                                    .compose(RxHelpers.rxSchedulerHelper())
                                    .subscribe(new Consumer<BaseResp<Object>>() {
                                        @Override
                                        public void accept(BaseResp<Object> resp) throws Exception {
                                            // Only the switch store is updated here, and
                                            // mipush_is_open stays false.
                                            PushSwitchStore.setPushSwitch(false);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    });
                        }
                    }
                } else {
                    // The server says closed, so a locally enabled flag is turned off and the
                    // label is updated to match.
                    if (storage.decodeBoolean("mipush_is_open")) {
                        pushTips.setText("未开启");
                        storage.encode("mipush_is_open", false);
                    }
                }
            }

            @Override
            public void onFailure(String t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_safe) {//安全中心
            startActivity(AccountSafeActivity.class);
        } else if (id == R.id.ll_news) {//消息推送
            startActivity(SettingPushActivity.class);
        } else if (id == R.id.ll_agenda_setting) {//提醒设置
            EventTracker.cntBase(context, "设置人事提醒规则", "更多-设置入口");
            // The reminder-rules page is the H5 base URL with "setting/notifications" appended.
            BrowserActivity.start(context, CompanyInfoManager.getH5BaseUrlAndAppMajor() + "setting/notifications");
        } else if (id == R.id.iv_cellular_switch) {
            // Flips the stored flag and swaps the icon together, so the two stay in step.
            if (storage.decodeBoolean("Mobile_network_upload")) {
                storage.encode("Mobile_network_upload", false);
                cellularSwitch.setImageResource(R.drawable.icon_switch_close);
            } else {
                storage.encode("Mobile_network_upload", true);
                cellularSwitch.setImageResource(R.drawable.icon_switch_open);
            }
        } else if (id == R.id.ll_about) {
            BrowserActivity.start(context, CompanyInfoManager.getAboutPage());
        } else if (id == R.id.tv_loginout) {//登出
            // Confirming shows a loading indicator, then calls logout on the server, and clears
            // the local session only when the server reports success.
            Dialog alertDialog = new AlertDialog.Builder(context)
                    .setMessage("确定要退出登录吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> {
                        showLoading("退出中...", false);
                        ApiEHR.getInstance().doLoginOut(new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onFailure(String t) {
                                dismissLoading();
                                // On failure the loading indicator is dismissed and the server's
                                // message is shown, and the user stays logged in.
                                showToast(t);
                            }

                            @Override
                            public void onSuccess(ApiResultElement o) {
                                dismissLoading();
                                UserInfoHelper.loginOut(context);
                            }
                        });
                    }).create();
            // The dialog is skipped when the activity is finishing, since a dialog shown then
            // could not attach to a live window.
            if (!context.isFinishing()) {
                alertDialog.show();
            }
        }
    }


    @Subscribe
    public void onEvent(RefreshEvent messageEvent) {
        // This branch only ever sets the open icon and does not change the stored upload flag.
        if (messageEvent.getCode() == 7) {
            cellularSwitch.setImageResource(R.drawable.icon_switch_open);
        }

        // The label follows the event's isOpen value, but the stored mipush_is_open flag is left
        // unchanged.
        if (messageEvent.getCode() == RefreshEvent.PUSH_OPEN) {
            if (messageEvent.isOpen) {
                pushTips.setText("已开启");
            } else {
                pushTips.setText("未开启");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only downgrades: when system notifications are off, an enabled flag is turned off, and
        // nothing here turns it back on.
        if (!HtmlColorUtils.systemPushOpen() && storage.decodeBoolean("mipush_is_open")) {
            storage.encode("mipush_is_open", false);
            pushTips.setText("未开启");
        }
    }
}
