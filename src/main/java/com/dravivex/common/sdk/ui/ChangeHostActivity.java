/*
 * Debug screen, routed at /debug/ChangeHostActivity, that switches the app between three preset
 * API environments stored in KeyValueStore. A click writes the chosen API, H5 and analytics hosts
 * and clears login state and RxCache. It then shows a dialog whose confirm button exits the app.
 * Further handlers persist the URL scheme, an H5 intercept flag, an H5 base URL and a Flutter base
 * URL.
 */
package com.dravivex.common.sdk.ui;

import com.zchu.rxcache.RxCache;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltafen.common.architecture.base.BaseActivity;
import com.eltafen.common.architecture.integration.AppManager;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.R;

import java.io.IOException;

import storage.KeyValueStore;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 调试用：切换接口地址
 */
@Route(path = "/debug/ChangeHostActivity")
public class ChangeHostActivity extends BaseActivity implements View.OnClickListener {
    public boolean hostChanged;
    public SwitchCompat h5InterceptSwitch;
    public EditText h5UrlInput;
    public EditText flutterBaseInput;
    public RadioGroup protocolGroup;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The activity marks itself as changed and finishes as soon as initView runs.
        hostChanged = true;
        finish();
    }

    /**
     * Matches the RadioGroup checked-change signature but ignores its arguments and reads the
     * checked id again in saveApiPrefix.
     */
    private void onProtocolChecked(RadioGroup group, int checkedId) {
        saveApiPrefix();
    }

    /**
     * Static, with the CompoundButton checked-change signature; it writes the switch state
     * straight to "is_h5_intercept".
     */
    public static void onH5InterceptChanged(CompoundButton buttonView, boolean isChecked) {
        KeyValueStore.CacheStore.encode("is_h5_intercept", isChecked);
    }

    @Override
    @NotNull
    public Object layout() {
        return R.layout.activity_change_host;
    }

    @Override
    public void onClick(View v) {
        // The stored host is read once before branching. Tapping the environment already stored
        // (for example "api-dev.corp.example/" with the dev row) only finishes the activity, so
        // nothing is cleared.
        String baseUrl = KeyValueStore.CacheStore.decodeString("m_api_host");
        if (v.getId() == R.id.ll_host_test) {
            if (!"api-test.corp.example/".equals(baseUrl)) {
                // Hosts are stored without a scheme; the scheme is kept separately under
                // "m_api_pre" by saveApiPrefix.
                KeyValueStore.CacheStore.encode("m_api_host", "api-test.corp.example/");
                KeyValueStore.CacheStore.encode("m_h5_base", "https://m-test.corp.example/");
                KeyValueStore.CacheStore.encode("analytics_host", "https://rec2-test.corp.example/blg");
                // Login and session keys are cleared after the new hosts are written.
                // login_success is set to false rather than removed.
                KeyValueStore.CacheStore.removeKey("login_info");
                KeyValueStore.CacheStore.removeKey("access_token");
                KeyValueStore.CacheStore.removeKey("user_info");
                KeyValueStore.CacheStore.encode("login_success", false);
                KeyValueStore.CacheStore.removeKey("company_info");
                KeyValueStore.CacheStore.removeKey("is_subscription");
                try {
                    // clear2 may throw IOException; the exception is printed and clear() still
                    // runs, so the in-memory clear is not skipped.
                    RxCache.getDefault().clear2();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RxCache.getDefault().clear();
                // The cancel text is set to an empty string, and the listener reference runs only
                // when the dialog reports a confirm.
                new MessageDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("切换地址成功，需要重新启动APP")
                        .setConfirm("确定")
                        .setCancel("")
                        .setListener(ChangeHostActivity::onTestHostSwitched)
                        .show();
            } else {
                this.finish();
            }
        } else if (v.getId() == R.id.ll_host_dev) {
            if (!"api-dev.corp.example/".equals(baseUrl)) {
                KeyValueStore.CacheStore.encode("m_api_host", "api-dev.corp.example/");
                KeyValueStore.CacheStore.encode("m_h5_base", "https://m-dev.corp.example/");
                KeyValueStore.CacheStore.encode("analytics_host", "https://rec2-dev.corp.example/blg");
                KeyValueStore.CacheStore.removeKey("login_info");
                KeyValueStore.CacheStore.removeKey("access_token");
                KeyValueStore.CacheStore.removeKey("user_info");
                KeyValueStore.CacheStore.encode("login_success", false);
                KeyValueStore.CacheStore.removeKey("company_info");
                KeyValueStore.CacheStore.removeKey("is_subscription");
                try {
                    RxCache.getDefault().clear2();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RxCache.getDefault().clear();
                new MessageDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("切换地址成功，需要重新启动APP")
                        .setConfirm("确定")
                        .setCancel("")
                        .setListener(ChangeHostActivity::onDevHostSwitched)
                        .show();
            } else {
                this.finish();
            }

        } else if (v.getId() == R.id.ll_host_api) {
            if (!"api.corp.example/".equals(baseUrl)) {
                KeyValueStore.CacheStore.encode("m_api_host", "api.corp.example/");
                KeyValueStore.CacheStore.encode("m_h5_base", "https://m.corp.example/");
                KeyValueStore.CacheStore.encode("analytics_host", "https://rec2.corp.example/blg");
                // Unlike the test and dev branches, this branch leaves "user_info" in place and
                // removes the other session keys.
                KeyValueStore.CacheStore.removeKey("login_info");
                KeyValueStore.CacheStore.removeKey("access_token");
                KeyValueStore.CacheStore.encode("login_success", false);
                KeyValueStore.CacheStore.removeKey("company_info");
                KeyValueStore.CacheStore.removeKey("is_subscription");
                try {
                    RxCache.getDefault().clear2();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RxCache.getDefault().clear();
                new MessageDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("切换地址成功，需要重新启动APP")
                        .setConfirm("确定")
                        .setCancel("")
                        .setListener(ChangeHostActivity::onApiHostSwitched)
                        .show();
            } else {
                this.finish();
            }
        } else {
            // A click on any other view closes the screen without touching storage.
            this.finish();
        }
    }

    private void saveApiPrefix() {
        // When no radio button is checked the id matches neither branch, so "m_api_pre" keeps its
        // previous value.
        int id = protocolGroup.getCheckedRadioButtonId();
        // 选中 http 单选按钮
        if (id == R.id.rb_http) {
            KeyValueStore.CacheStore.encode("m_api_pre", "http://");
            // 选中 https 单选按钮
        } else if (id == R.id.rb_https) {
            KeyValueStore.CacheStore.encode("m_api_pre", "https://");
        }
    }

    public void saveH5Url(View v) {
        String url = h5UrlInput.getText().toString();
        // An empty field only shows a toast and keeps the stored value; any non-empty text is
        // saved as is, with no format check.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("没有修改不需要保存哦");
        } else {
            KeyValueStore.CacheStore.encode("m_h5_base", url);
        }
    }

    public void saveFlutter(View v) {
        String url = flutterBaseInput.getText().toString();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("没有修改不需要保存哦");
        } else {
            // Stored under its own key; no host switch above writes or clears this value.
            KeyValueStore.CacheStore.encode("config_key_flutter_base", url);
        }
    }

    // 切换地址后退出应用，以便重新启动
    public static void onTestHostSwitched(BaseDialog dialog) {
        // The dialog argument is ignored; exiting the app makes the new hosts take effect on the
        // next launch.
        AppManager.Companion.getAppManager().appExit();
    }

    /**
     * Behaves the same as the test and api handlers; they stay separate only as distinct listener
     * references.
     */
    public static void onDevHostSwitched(BaseDialog dialog) {
        AppManager.Companion.getAppManager().appExit();
    }

    public static void onApiHostSwitched(BaseDialog dialog) {
        AppManager.Companion.getAppManager().appExit();
    }

}
