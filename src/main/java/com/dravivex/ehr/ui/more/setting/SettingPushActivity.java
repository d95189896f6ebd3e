/*
 * Manages push notification settings: a master switch turned on or off through the server, plus
 * three sub-switches for daily, entry-registration and staff-detail messages. The master switch
 * sends the stored device token to miPushOpen or miPushClose and updates local state only in the
 * success callback, with requesting blocking overlapping calls. Sub-switches change the push side
 * at once through PushUtil and persist to their own keys. Turning any switch on first requires
 * system notifications to be allowed. The detail panel shows only while the master switch is on,
 * and onDestroy posts that state as a PUSH_OPEN RefreshEvent.
 */
package com.dravivex.ehr.ui.more.setting;

import app.helper.AppSettingsNavigator;
import app.helper.EventBusUtils;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.util3.RxHelpers;
import app.util4.EhrUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.api.PushApi;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;
import com.dravivex.oldehr.R2;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

import storage.KeyValueStore;

import push.PushUtil;

import component.AppComponentHolder;

/**
 * 设置推送页面
 */
@Route(path = "/old/public/SettingPushActivity")
public class SettingPushActivity extends BaseActivity {


    @BindView(R2.id.btn_push_switch)
    public ImageView btnPushSwitch;
    @BindView(R2.id.btn_employee_detail)
    public ImageView btnEmployeeDetail;
    @BindView(R2.id.btn_push_daily_switch)
    public ImageView btnDailySwitch;
    @BindView(R2.id.btn_push_entry_switch)
    public ImageView btnEntrySign;
    @BindView(R2.id.ll_push_detail)
    public LinearLayout llPushDetail;

    /**
     * Current master switch state, mirrored into mipush_is_open by enablePush and disablePush.
     */
    public boolean pushEnabled;
    /**
     * True while a master-switch request is in flight; checkPush returns at once while it is set,
     * so repeated taps send no second request.
     */
    public boolean requesting;
    public boolean dailyEnabled;
    public boolean entrySignEnabled;
    public boolean employeeDetailEnabled;


    @Override
    public int getViewRes() {
        return R.layout.activity_set_push;
    }

    @Override
    public void initView() {
        // Binding must come first: the BindView fields stay null until ButterKnife fills them, and
        // every branch below writes to them.
        ButterKnife.bind(this);

        // The master switch only reads its stored value; unlike the sub-switches, it gets no
        // default written here.
        if (KeyValueStore.CacheStore.decodeBoolean("mipush_is_open")) {
            enablePush();
        } else {
            disablePush();
        }

        //首次进入时写入默认值并同步订阅状态
        if (!KeyValueStore.CacheStore.containsKey("mipush_daily_is_open")) {
            // Daily messages default to off, the opposite of the two sub-switches below, which
            // default to on.
            KeyValueStore.CacheStore.encode("mipush_daily_is_open", false);
            PushUtil.subscribeTopicCalendarIsOpen(false);
        }
        // From here the stored value alone decides the field and the icon.
        if (KeyValueStore.CacheStore.decodeBoolean("mipush_daily_is_open")) {
            dailyEnabled = true;
            btnDailySwitch.setImageResource(R.drawable.icon_switch_open);
        } else {
            dailyEnabled = false;
            btnDailySwitch.setImageResource(R.drawable.icon_switch_close);
        }

        //首次进入时默认开启
        if (!KeyValueStore.CacheStore.containsKey("mipush_entry_sign_is_open")) {
            // The default is both stored and pushed to the entry_register_form toggle, so the two
            // sides start out on together.
            KeyValueStore.CacheStore.encode("mipush_entry_sign_is_open", true);
            PushUtil.changePushToggle("entry_register_form", true);
        }
        if (KeyValueStore.CacheStore.decodeBoolean("mipush_entry_sign_is_open")) {
            entrySignEnabled = true;
            btnEntrySign.setImageResource(R.drawable.icon_switch_open);
        } else {
            entrySignEnabled = false;
            btnEntrySign.setImageResource(R.drawable.icon_switch_close);
        }


        // Same first-visit rule as the entry switch, applied to the staff_detail_form toggle.
        if (!KeyValueStore.CacheStore.containsKey("mipush_employee_detail_is_open")) {
            KeyValueStore.CacheStore.encode("mipush_employee_detail_is_open", true);
            PushUtil.changePushToggle("staff_detail_form", true);
        }
        if (KeyValueStore.CacheStore.decodeBoolean("mipush_employee_detail_is_open")) {
            employeeDetailEnabled = true;
            btnEmployeeDetail.setImageResource(R.drawable.icon_switch_open);
        } else {
            employeeDetailEnabled = false;
            btnEmployeeDetail.setImageResource(R.drawable.icon_switch_close);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports only the master switch state, not the sub-switches, to RefreshEvent subscribers.
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.PUSH_OPEN, pushEnabled));
    }


    @OnClick(R2.id.btn_push_entry_switch)
    public void checkPushEntrySign() {
        // Turning off never needs permission; turning on goes ahead only if system notifications
        // are allowed.
        if (entrySignEnabled) {
            disableEntrySign();
        } else {
            if (checkSystemPushPermission()) {
                enableEntrySign();
            }
        }
    }


    /**
     * Returns false straight away when notifications are off, without waiting on the dialog;
     * choosing settings opens this app's settings page, and the user must tap the switch again
     * after returning.
     */
    private boolean checkSystemPushPermission() {
        if (!EhrUtils.systemPushOpen()) {
            new AlertDialog.Builder(context).setTitle("允许推送通知").setMessage("请打开系统消息通知开关，允许星桥推送消息").setNegativeButton("取消", null).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppSettingsNavigator.ApplicationInfo(context);
                }
            }).show();
            return false;
        }
        return true;
    }


    /**
     * Same on and off rule as the entry switch, applied to the daily topic subscription.
     */
    @OnClick(R2.id.btn_push_daily_switch)
    public void checkPushDaily() {
        if (dailyEnabled) {
            disableDailyPush();
        } else {
            if (checkSystemPushPermission()) {
                enableDailyPush();
            }
        }
    }

    @OnClick(R2.id.btn_employee_detail)
    public void checkPushEmployeeDetail() {
        if (employeeDetailEnabled) {
            disableEmployeeDetail();
        } else {
            if (checkSystemPushPermission()) {
                enableEmployeeDetail();
            }
        }
    }

    @OnClick(R2.id.btn_push_switch)
    @SuppressLint("AutoDispose")
    public void checkPush() {
        // Drops the tap while an earlier open or close call is still pending.
        if (requesting) {
            return;
        }
        requesting = true;

        if (pushEnabled) {
            HashMap<String, Object> map = new HashMap<>();
            // The close request identifies this device by the token stored under device_token.
            map.put("deviceId", KeyValueStore.CacheStore.decodeString("device_token"));
            AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).repositoryManager().obtainRetrofitService(PushApi.class).miPushClose(map)
                    .onErrorResumeNext(RxHelpers.rxErrorHelper()).compose(RxHelpers.rxSchedulerHelper()).subscribe(new Consumer<BaseResp<Object>>() {
                        @Override
                        public void accept(BaseResp<Object> objectBaseResp) throws Exception {
                            // Local state changes only after the server answers, so the switch
                            // keeps its old look while the request runs.
                            PushUtil.setPushSwitch(false);
                            disablePush();
                            requesting = false;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        } else {
            // Opening checks system permission before any request; on refusal the guard is
            // released here, since no request was sent.
            if (!checkSystemPushPermission()) {
                requesting = false;
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceId", KeyValueStore.CacheStore.decodeString("device_token"));
            AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).repositoryManager().obtainRetrofitService(PushApi.class).miPushOpen(map)
                    .onErrorResumeNext(RxHelpers.rxErrorHelper()).compose(RxHelpers.rxSchedulerHelper()).subscribe(new Consumer<BaseResp<Object>>() {
                        @Override
                        public void accept(BaseResp<Object> objectBaseResp) throws Exception {
                            // Same order as the close path: PushUtil is told first, then the icon,
                            // stored key and detail panel follow.
                            PushUtil.setPushSwitch(true);
                            enablePush();
                            requesting = false;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Only the sub-switch panel is hidden; their stored values are left alone, so they reappear
     * unchanged when push is turned back on.
     */
    private void disablePush() {
        pushEnabled = false;
        btnPushSwitch.setImageResource(R.drawable.icon_switch_close);
        KeyValueStore.CacheStore.encode("mipush_is_open", false);
        llPushDetail.setVisibility(View.GONE);
    }


    private void enablePush() {
        pushEnabled = true;
        btnPushSwitch.setImageResource(R.drawable.icon_switch_open);
        KeyValueStore.CacheStore.encode("mipush_is_open", true);
        llPushDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Each sub-switch helper sets its field, tells the push side, swaps the icon and stores the
     * value, so field, icon and key agree after every tap.
     */
    private void disableDailyPush() {
        dailyEnabled = false;
        PushUtil.subscribeTopicCalendarIsOpen(false);
        btnDailySwitch.setImageResource(R.drawable.icon_switch_close);
        KeyValueStore.CacheStore.encode("mipush_daily_is_open", false);
    }


    private void enableDailyPush() {
        dailyEnabled = true;
        // Daily messages are driven by a topic subscription rather than a named toggle like the
        // other two sub-switches.
        PushUtil.subscribeTopicCalendarIsOpen(true);
        btnDailySwitch.setImageResource(R.drawable.icon_switch_open);
        KeyValueStore.CacheStore.encode("mipush_daily_is_open", true);
    }

    private void disableEntrySign() {
        entrySignEnabled = false;
        PushUtil.changePushToggle("entry_register_form", false);
        btnEntrySign.setImageResource(R.drawable.icon_switch_close);
        KeyValueStore.CacheStore.encode("mipush_entry_sign_is_open", entrySignEnabled);
    }

    private void enableEntrySign() {
        entrySignEnabled = true;
        PushUtil.changePushToggle("entry_register_form", true);
        btnEntrySign.setImageResource(R.drawable.icon_switch_open);
        KeyValueStore.CacheStore.encode("mipush_entry_sign_is_open", entrySignEnabled);
    }

    private void disableEmployeeDetail() {
        employeeDetailEnabled = false;
        // staff_detail_form is the same toggle name that initView writes as the first-visit
        // default.
        PushUtil.changePushToggle("staff_detail_form", false);
        btnEmployeeDetail.setImageResource(R.drawable.icon_switch_close);
        KeyValueStore.CacheStore.encode("mipush_employee_detail_is_open", employeeDetailEnabled);
    }

    private void enableEmployeeDetail() {
        employeeDetailEnabled = true;
        PushUtil.changePushToggle("staff_detail_form", true);
        btnEmployeeDetail.setImageResource(R.drawable.icon_switch_open);
        KeyValueStore.CacheStore.encode("mipush_employee_detail_is_open", employeeDetailEnabled);
    }
}
