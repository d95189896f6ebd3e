/*
 * Shows the account and security page: bound phone, email and whether the gesture lock is on, with
 * rows leading to phone binding, lock settings, password change and account cancellation. The lock
 * text is first read from the lock_switch key and later kept current by the LOCK_OPEN RefreshEvent
 * that LockSettingActivity posts when it closes. The phone text is refreshed on every resume
 * because binding happens on other screens.
 */
package com.dravivex.ehr.ui.more.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util4.HrUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.more.bind.BindPhoneActivity;
import com.dravivex.ehr.ui.more.bind.BindResultActivity;
import com.dravivex.ehr.ui.more.lock.LockSettingActivity;
import com.dravivex.oldehr.R;

import router.Router;

import storage.KeyValueStore;

import org.greenrobot.eventbus.Subscribe;

/**
 * 账号与安全页面
 */

@Route(path = "/old/public/AccountSafeActivity")
public class AccountSafeActivity extends BaseActivity {

    public TextView mobileText;
    public TextView emailText;
    public TextView lockStatusText;

    @Override
    public int getViewRes() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initView() {
        $(R.id.ll_bound_phone);
        $(R.id.ll_lock_hand);
        $(R.id.ll_change_password);
        $(R.id.ll_cancellation);

        mobileText = $T(R.id.tv_bound_tips);
        emailText = $T(R.id.tv_email);
        lockStatusText = $T(R.id.tv_lock_hand_tips);

        UserInfo userInfo = HrUtils.getUserInfo();
        // TextUtils.isEmpty treats null and empty alike: a missing mobile shows the prompt to
        // bind, and a missing email shows the none placeholder.
        mobileText.setText(TextUtils.isEmpty(userInfo.getMobile()) ? "去绑定" : userInfo.getMobile());
        emailText.setText(TextUtils.isEmpty(userInfo.getEmail()) ? "暂无" : userInfo.getEmail());
        if (KeyValueStore.CacheStore.decodeBoolean("lock_switch")) {
            lockStatusText.setText("已开启");
        } else {
            lockStatusText.setText("未开启");
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // With no bound number the user goes to bind one; with a number, the result screen
        // receives it to display.
        if (i == R.id.ll_bound_phone) {
            String userInfo_mobile = HrUtils.getUserInfo().getMobile();
            if (TextUtils.isEmpty(userInfo_mobile)) {
                BindPhoneActivity.startThis(context, 1);
            } else {
                BindResultActivity.startThis(context, userInfo_mobile, 1);
            }
        } else if (i == R.id.ll_lock_hand) {
            startActivity(LockSettingActivity.class);
        } else if (i == R.id.ll_change_password) {
            Router.getInstance().build("/public/ChangePasswordActivity").navigation();
        } else if (i == R.id.ll_cancellation) {
            Router.getInstance().build("/old/browser/OLDBrowserActivity")
                    .withString("url", "https://h5.hr-portal.example/browser/static-new-wifi-help.html?code=A000BU").navigation();
        }
    }

    /**
     * Only LOCK_OPEN events change anything here; other RefreshEvent codes are ignored, and the
     * text follows isOpen.
     */
    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.getCode() == RefreshEvent.LOCK_OPEN) {
            if (refreshEvent.isOpen) {
                lockStatusText.setText("已开启");
            } else {
                lockStatusText.setText("未开启");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is read again rather than taken from a field, so a mobile number changed
        // elsewhere is picked up when the page comes back.
        mobileText.setText(TextUtils.isEmpty(HrUtils.getUserInfo().getMobile()) ? "去绑定" : HrUtils.getUserInfo().getMobile());
    }


}
