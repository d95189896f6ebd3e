/*
 * Runs the splash screen, which gates startup on the app signature and a device token, then loads
 * account data and opens the main screen. onCreate sends users without a stored login to the
 * update guide. When the signature matches it calls activateDevice. activateDevice either reuses a
 * stored token or requests one, retrying automatically up to three requests in all, then hands off
 * to loadCompanyInfo. For logged-in users, loadCompanyInfo starts permission, department and
 * manager setup, fetches company info and reaches MainActivity through delayNavigate. The
 * "login_success" and "device_token" entries in the key-value store are the shared state that
 * decides each branch.
 */
package com.dravivex.ehr.ui.basis;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.push.PushMessage;
import com.dravivex.common.sdk.utils.NativeConfig;
import com.dravivex.common.sdk.utils.SignCheckUtil;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.Activate;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.oldehr.R;

import storage.KeyValueStore;

import stat.BaiduStatHelper;

import toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;

import permissions.dispatcher.PermissionRequest;

import app.util3.AppUtils;
import app.util3.AppUpdateChecker;
import app.util3.PermissionChecker;
import app.util3.ManagerInit;
import app.util3.DepManageManager;

import router.Router;

@Route(path = "/old/public/WelcomeActivity")
public class WelcomeActivity extends BaseActivity {

    /**
     * Hidden once a login is stored; shown when no login is stored or when the screen is opened
     * with the logout extra.
     */
    public Button registerButton;

    public static final int REQUEST_CODE = 100;

    public boolean initialized = false;

    /**
     * Shared by both failure paths of activateDevice; each failure adds one and automatic retries
     * stop when it reaches 3, so one retry chain sends at most three activation requests.
     */
    public int activeRetryCount = 0;

    public ImageView headImage;//公众号图标

    public TextView welcomeText;

    public View welcomeLayout;

    private void loadCompanyInfo() {
        // Only logged-in users load data and move on; otherwise the screen stays and waits for the
        // login button.
        if (KeyValueStore.store.decodeBoolean("login_success")) {
            //登陆成功隐藏登陆按钮
            registerButton.setVisibility(View.GONE);
            // Taken before the requests start, so the two-second minimum in delayNavigate counts
            // from here and request time is part of it.
            final long startTime = System.currentTimeMillis();
            PermissionChecker.getInstance().getAccountPermission();//账号权限
            DepManageManager.getInstance().initDepManage();//初始化部门管理配置
            ManagerInit.getInstance().init();
            ApiEHR.getInstance().getCompanyInfo(new IApiCallBack<ApiResultSingle<CompanyInfo>>() {
                @Override
                public void onFailure(String message) {
                    // 错误码10206时不做处理
                    if (!message.contains("10206")) {
                        showToast(message);
                        delayNavigate(startTime);
                        new AppUpdateChecker().checkUpdate(context);
                    }
                }

                @Override
                public void onSuccess(ApiResultSingle<CompanyInfo> result) {
                    CompanyInfo companyInfo = result.getData();
                    // Navigation needs both a true result flag and non-null data; any other reply
                    // only runs the update check and leaves the user on this screen.
                    if (result.isResult() && companyInfo != null) {
                        AppUtils.setCompanyInfo(companyInfo);
                        delayNavigate(startTime);
                    } else {
                        new AppUpdateChecker().checkUpdate(context);
                    }
                }
            });
        } else {//未登录显示登陆按钮
            registerButton.setVisibility(View.VISIBLE);
        }
    }

    private void initConfigCache() {
        // Each key is seeded from ConfigUtil only when absent, so a value already in the store is
        // never overwritten here.
        if (!KeyValueStore.store.containsKey("push_topic_company_no")) {
            KeyValueStore.store.encode("push_topic_company_no", ConfigUtil.getConfigValue("push_topic_company_no"));
        }
        if (!KeyValueStore.store.containsKey("push_topic_is_gray")) {
            KeyValueStore.store.encode("push_topic_is_gray", ConfigUtil.getConfigValue("push_topic_is_gray"));
        }
        if (!KeyValueStore.store.containsKey("push_topic_version")) {
            KeyValueStore.store.encode("push_topic_version", ConfigUtil.getConfigValue("push_topic_version"));
        }
        if (!KeyValueStore.store.containsKey("h5_file_url")) {
            KeyValueStore.store.encode("h5_file_url", ConfigUtil.getConfigValue("h5_file_url"));
        }
    }

    /**
     * 调用激活设备接口，获取deviceToken；
     * 本地已有token且设备已激活时直接初始化
     */
    private void activateDevice() {
        // The shortcut needs both a non-empty token and the saved flag; if either is missing the
        // device is activated again.
        if (!TextUtils.isEmpty(KeyValueStore.store.decodeString("device_token"))
                && ConfigUtil.getBooleanConfigValue("set_active_device_flag")) {
            initValue();
            return;
        }
        ApiEHR.getInstance().activate(new IApiCallBack<ApiResultSingle<Activate>>() {

            @Override
            public void onFailure(String message) {
                // Example: the first call fails (count 1) and retries, the second fails (2) and
                // retries, and the third fails (3), which shows the toast instead of a fourth
                // request.
                activeRetryCount++;
                if (activeRetryCount < 3) {
                    // 最多自动尝试3次
                    activateDevice();
                } else {
                    // The message is picked by platform level: below API 21 it tells the user to
                    // upgrade the system, otherwise it reports a server connection failure.
                    if (Build.VERSION.SDK_INT < 21) {
                        showToast("手机系统版本过低，请升级后重试");
                    } else {
                        showToast("连接服务器失败，请稍后再试");
                    }
                }
            }

            @Override
            public void onSuccess(ApiResultSingle<Activate> result) {
                if (result.isResult() && result.getData() != null) {
                    Activate activeInfo = result.getData();
                    // Saving both the token and the flag lets the next launch take the shortcut at
                    // the top without a request.
                    KeyValueStore.store.encode("device_token", activeInfo.getDeviceToken());
                    ConfigUtil.save("set_active_device_flag", true);
                    initValue();
                } else {
                    // A reply without a true result or without data counts as a failure and shares
                    // the same counter, but after the third one no toast is shown.
                    activeRetryCount++;
                    if (activeRetryCount < 3) {
                        // 最多自动尝试3次
                        activateDevice();
                    }
                }

            }

        });
    }

    private void initValue() {
        loadCompanyInfo();
    }


    @Override
    public int getViewRes() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        registerButton = $(R.id.welcome_register_btn);
        headImage = $T(R.id.welcome_head);
        welcomeText = $T(R.id.welcome_text);
        welcomeLayout = $(R.id.welcome_layout);
        initConfigCache();
        // The stored subscription value has the form "flag:name". For example "true:HR" gives flag
        // "true" and name "HR", which shows the head image and fades "HR" in from alpha 0 to 1.
        if (KeyValueStore.store.decodeBoolean("login_success")) {//登陆成功显示公众号信息
            String subscription = KeyValueStore.store.decodeString("is_subscription");
            if (!TextUtils.isEmpty(subscription)) {
                String[] res = subscription.split(":");
                String flag = res[0];
                if (flag.equals("true")) {
                    String name = res[1];
                    headImage.setVisibility(View.VISIBLE);
                    welcomeText.setText(name);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(welcomeText, "alpha", 0, 1);
                    animator.setDuration(1000); // 1s
                    animator.start();
                }
            }
        } else {
            // Users who are not logged in see the plain welcome background instead of subscription
            // info.
            welcomeLayout.setBackgroundResource(R.mipmap.welcome1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.welcome_register_btn) {
            Router.getInstance().build("/public/LoginInputPhoneActivity").navigation();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place when the window is created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        BaiduStatHelper.setDebugOn(true);
        BaiduStatHelper.start(this);
        // Without a stored login the update guide is started and this activity is finished; a
        // logged-in user may instead see the login button, when arriving from logout.
        if (!KeyValueStore.store.decodeBoolean("login_success")) {
            //未登陆跳引导页
            startActivity(UpdateGuideActivity.class);
            finish();
        } else {
            showLoginOutButton();
        }
        // When this activity is not the root of its task, it finishes and returns before the
        // signature check and activation.
        if (!this.isTaskRoot()) {//保证只有一份实例
            finish();
            return;
        }
        // The app signature is compared with the SHA-1 value from NativeConfig; on a mismatch a
        // toast is shown and the process is killed 2000 ms later.
        if (new SignCheckUtil(this, new NativeConfig().getSha1ID()).check()) {
            activateDevice();//sha1值匹配成功后进入下一步
        } else {
            ToastUtils.show("请前往官方渠道下载正版"); //提示正版
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 2000);//2秒后关闭APP
        }
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // Several screens may post this event, so it is matched by full class name and only a
        // matching name closes this screen.
        if (event.getName().equals(WelcomeActivity.class.getName())) {
            finish();
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnShowRationale({"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void showPermissionRationale(final PermissionRequest request) {
        // Confirming continues the pending permission request; cancelling leaves it unanswered and
        // nothing else happens.
        new MessageDialog.Builder(this).setTitle(R.string.sdk_prompt).setMessage(R.string.sdk_prompt_content).setConfirm(R.string.sdk_awarded).setCancel(R.string.sdk_refused)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        request.proceed();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }


    @OnPermissionDenied({"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void showPermissionDeniedToast() {
        ToastUtils.show("本应用需要获取手机状态权限以便更好的为您提供服务");
    }

    @OnNeverAskAgain({"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onPermissionNeverAskAgain() {
        new MessageDialog.Builder(this).setTitle(R.string.sdk_prompt).setMessage(R.string.sdk_permission_never_ask_again).setConfirm(R.string.sdk_permission_go_setting).setCancel(R.string.sdk_refused)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirming hands off to AppUtils.jumpAppDetail with request code 0x1000;
                        // this screen does not continue startup on that path.
                        AppUtils.jumpAppDetail(WelcomeActivity.this, 0x1000);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Declining still runs activation, so startup goes on without the
                        // permissions.
                        activateDevice();
                    }
                }).show();
    }

    @NeedsPermission({"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void startPermissionFlow() {
        // With permissions granted, activation runs only when no token is stored; otherwise it
        // goes straight to loading. Unlike activateDevice, this check ignores the saved activation
        // flag.
        if (TextUtils.isEmpty(KeyValueStore.store.decodeString("device_token"))) {
            activateDevice();
        } else {
            initValue();
        }
    }

    private void delayNavigate(long startTime) {
        // Example: a reply 500 ms after startTime waits another 1500 ms, while a reply after 2300
        // ms navigates at once.
        if (System.currentTimeMillis() - startTime >= 2000) {
            navigateToMain();
        } else {
            // 至少停留2秒后再进入主界面
            long delay = 2000 - (System.currentTimeMillis() - startTime);
            // The clock is read again for the delay, so the difference is clamped at 0 in case it
            // passed 2000 ms between the two reads.
            final long delayFinal = delay > 0 ? delay : 0;
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateToMain();
                }
            }, delayFinal);
        }
    }

    private void navigateToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        // A push message in the launch intent is passed on so the main screen receives it;
        // "isAlreadyLogin" is always true on this path.
        PushMessage pushMessage = (PushMessage) getIntent().getSerializableExtra("push_msg");
        if (pushMessage != null) {
            intent.putExtra("push_msg", pushMessage);
        }
        intent.putExtra("isAlreadyLogin", true);
        startActivity(intent);
        finish();
    }

    private void showLoginOutButton() {
        // Only an "isLoginOutStart" extra of true shows the button; otherwise its visibility is
        // left as it is.
        boolean logOutStart = getBooleanExtra("isLoginOutStart");
        if (logOutStart) {
            //退出登陆进入时显示登陆按钮
            registerButton.setVisibility(View.VISIBLE);
        }
    }
}
