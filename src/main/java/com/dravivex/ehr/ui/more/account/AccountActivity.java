/*
 * Shows either a login form or the signed-in user's profile, choosing by whether a "login_info"
 * config value is stored. Login chains three asynchronous calls: the first returns a referer, the
 * second returns login records, and for a record with a company number getCompanyInfo completes
 * the session and opens the next screen. loginInProgress blocks repeat submissions; failures,
 * onPause and the company-info reply clear it. onLoginFailed keeps the button spinner visible for
 * at least two seconds. Logout goes through a confirm dialog and a loading dialog. Event
 * subscriptions autofill and submit after registration, and close the page on request.
 */
package com.dravivex.ehr.ui.more.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.AppHelper;
import com.dravivex.ehr.common.ToastUtil;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.common.sdk.entity.Company;
import com.dravivex.ehr.entity.CompanyInfo;
import com.dravivex.ehr.entity.Login;
import com.dravivex.ehr.entity.UserInfoNew;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.event.RegisterEnd;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.basis.WelcomeActivity;
import com.dravivex.ehr.ui.more.bind.BindResultActivity;
import com.dravivex.ehr.ui.more.company.AddCompanyActivity;
import com.dravivex.ehr.util.ActivityUtil;
import app.helper.EventBusUtils;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.util.UserInfoManager;
import com.dravivex.ehr.widget.TitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@ActivityLayout(R.layout.activity_account)
public class AccountActivity extends BaseActivity {
    //登陆start
    /**
     * 注册 按钮
     */
    private TextView loginRegisterButton;
    EditText userInput;
    EditText passwordEdit;
    private String userName;
    private String password;
    /**
     * 提交
     */
    private CircularProgressButton loginButton;
    private ApiClient apiClient;
    /**
     * Set just before doLogin starts; while true, further login taps do not start another request
     * chain.
     */
    private boolean loginInProgress;
    /**
     * Holds this activity so the nested callbacks in doLogin can pass it to the next screen's
     * launcher.
     */
    private Context thisActivity;
    private boolean returnToWelcome;
    //密码是否可见 true 可见，false 不可见
    boolean passwordVisible;
    ImageView passwordSwitch;
    //已登陆
    View hasLoginView;
    //未登陆
    View notLoginView;
    TextView phone;
    TextView email;
    TextView mName;
    private Company company;
    //退出登陆
    TextView tvQuit;
    private UserInfoNew userInfo;
    TitleBar titleBar;
    RelativeLayout rlSetting;
    //登陆end

    private Dialog dialog;

    /**
     * startTime is captured once so every failure path in the chain measures elapsed time from the
     * tap that started it.
     */
    private void doLogin() {
        final long startTime = System.currentTimeMillis();
        apiClient.doLoginByHrloo(userName, password, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMessage) {
                onLoginFailed(startTime, errorMessage);
            }

            @Override
            public void onSuccess(ApiResultElement response) {
                LogUtil.log("referer=" + response.getDataStr("referer"));
                // The referer string from the first response is the only input the second login
                // call receives.
                apiClient.doLoginByHrloo2(response.getDataStr("referer"), new IApiCallBack<ApiResultSingle<JsonElement>>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        onLoginFailed(startTime, errorMessage);
                    }

                    @Override
                    public void onSuccess(final ApiResultSingle<JsonElement> response) {
                        // The chain continues only when the second call reports a result.
                        if (response.isResult()) {
                            Gson gson = new Gson();
                            // The data is parsed as a list of Login records and only the first is
                            // used. A null or empty list yields a blank Login instead.
                            List<Login> loginList = gson.fromJson(response.getData(), new TypeToken<List<Login>>() {
                            }.getType());
                            final Login login;
                            if (loginList == null || loginList.size() <= 0) {
                                login = new Login();
                            } else {
                                login = loginList.get(0);
                            }
                            //保存账号
                            ConfigUtil.save("user_name", userName);


                            // An empty company number sends the user to AddCompanyActivity with
                            // the login record; this activity is not finished on that path.
                            if (TextUtils.isEmpty(login.getCompanyNo())) {
                                //没有关联过公司
                                AddCompanyActivity.goThis(thisActivity, login);
                            } else {
                                // Builds the Company session from the login record and stores it
                                // both in config and in MApplication.
                                ConfigUtil.save("login_user", login);
                                company = new Company();
                                company.setName(login.getName());
                                company.setCompanyNo(login.getCompanyNo());
                                company.setAccesstoken(login.getAccessToken());
                                MApplication.setCompany(company);
                                // The access token is added to the client before getCompanyInfo is
                                // issued.
                                apiClient.addHead(company.getAccesstoken());

                                AppHelper.login();

                                apiClient.getCompanyInfo(new IApiCallBack<ApiResultSingle<CompanyInfo>>() {
                                    @Override
                                    public void onFailure(String errorMessage) {
                                        onLoginFailed(startTime, errorMessage);
                                    }

                                    @Override
                                    public void onSuccess(ApiResultSingle<CompanyInfo> response) {
                                        final CompanyInfo data = response.getData();
                                        // Navigation and finish happen only when the reply has a
                                        // result and non-null data.
                                        if (response.isResult() && data != null) {
                                            AppHelper.setCompanyInfo(data);
                                            // Only an activated login stores "login_info". That
                                            // value decides which view initView shows and whether
                                            // leaveAccountPage opens WelcomeActivity.
                                            if (login.isActivated()) {
                                                //保持当前company账户
                                                ConfigUtil.save("login_info", company);
                                                MainActivity.startThis(thisActivity);
                                            } else {
                                                AddCompanyActivity.goThis(context, company.getAccesstoken(), company.getCompanyNo(), data.getFullname());
                                            }
                                            // Finishes on both the activated and the not-activated
                                            // path once company info has been stored.
                                            finish();
                                        }
                                        loginInProgress = false;
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    private void onLoginFailed(final long startTime, final String errorMessage) {
        // Keeps the spinner up for at least two seconds. A failure after 500 ms is posted with a
        // 1500 ms delay, while a failure after 3000 ms resets the button at once.
        if (System.currentTimeMillis() - startTime < 2000L) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginButton.setProgress(0);
                    loginInProgress = false;
                    showToast(errorMessage);
                }
            }, 2000L - (System.currentTimeMillis() - startTime));
        } else {
            loginButton.setProgress(0);
            loginInProgress = false;
            showToast(errorMessage);
        }
    }

    /**
     * Fills the profile views from UserInfoManager, then broadcasts the updated info and refreshes
     * AppHelper's copy.
     */
    private void loadUserInfo() {
        UserInfoManager.getInstance().getUserInfo(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfoNew uin) {
                userInfo = uin;
                mName.setText(userInfo.getNickname());
                phone.setText(TextUtils.isEmpty(userInfo.getMobile()) ? "未绑定" : userInfo.getMobile());
                email.setText(userInfo.getEmail());
                //发送刷新事件
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_NICKNAME_AVATAR, userInfo));
                AppHelper.refreshUserinfo(userInfo);

            }
        });
    }

    /**
     * 离开activity，返回上一级页面
     */
    private void leaveAccountPage() {
        // With no stored "login_info" (still on the login form, or login not completed),
        // WelcomeActivity is opened before this page closes.
        if (TextUtils.isEmpty(ConfigUtil.getConfigValue("login_info"))) {
            startActivity(new Intent(context, WelcomeActivity.class));
        }
        context.finish();
    }

    /**
     * The "userInfo" extra is read in initView only when the user is already logged in.
     */
    public static void startThis(Context context, boolean isFirstInstall, UserInfoNew userInfo) {
        Intent intent = ToastUtil.getGeneralIntent(context, AccountActivity.class);
        intent.putExtra("first", isFirstInstall);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    EditText mCompany;
    @Override
    public void initView() {
        hasLoginView = $T(R.id.v_has_login);
        notLoginView = $T(R.id.v_not_login);
        loginRegisterButton = (TextView) $(R.id.login_register_btn);
        userInput = (EditText) $T(R.id.et_user);
        passwordEdit = (EditText) $T(R.id.et_pas);
        mCompany = (EditText) $T(R.id.et_company);
        passwordSwitch = (ImageView) $(R.id.btn_is_show_pas);
        mName = (TextView) $T(R.id.tv_user);
        loginButton = (CircularProgressButton) $(R.id.tv_login);

        tvQuit = (TextView) $(R.id.tv_loginout);

        phone = (TextView) $T(R.id.login_show_user_phone_content);
        email = (TextView) $T(R.id.login_show_user_email_content);
        titleBar = getTitleBar();
        rlSetting = (RelativeLayout) $T(R.id.rl_setting);

        thisActivity = this;
        apiClient = ApiClient.getInstance();

        // Whether this value is empty decides between the login form and the profile view below.
        String loginInfo = ConfigUtil.getConfigValue("login_info");
        loginButton.setIndeterminateProgressMode(true);
        //退出登录加载框
        dialog = ActivityUtil.createLoadingDialog(context, "退出中...");
        if (TextUtils.isEmpty(loginInfo)) {//没有登录信息也就是还没有登陆
            hasLoginView.setVisibility(View.GONE);
            notLoginView.setVisibility(View.VISIBLE);
            titleBar.setTitle("登录");
            //显示账号
            String userName = ConfigUtil.getConfigValue("user_name");
            if (!TextUtils.isEmpty(userName)) {
                userInput.setText(userName);
                userInput.setSelection(userName.length());
            }
        } else {
            ActivityUtil.hideKb(context);
            hasLoginView.setVisibility(View.VISIBLE);
            notLoginView.setVisibility(View.GONE);
            // Uses the user info passed by startThis when present; otherwise it is fetched through
            // loadUserInfo.
            userInfo = (UserInfoNew) getSerializableExtra("userInfo");
            titleBar.setTitle("我的信息");

            if (userInfo != null) {
                mName.setText(userInfo.getNickname());
                phone.setText(TextUtils.isEmpty(userInfo.getMobile()) ? "未绑定" : userInfo.getMobile());
                email.setText(userInfo.getEmail());
            } else {
                loadUserInfo();
            }
        }

        // Opens BindResultActivity without a phone when none is bound, or with the current phone
        // and mode 1 when one is.
        rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置
                String phone = AppHelper.getUserInfo().getMobile();
                if (TextUtils.isEmpty(phone)) {
                    //未绑定手机，去绑定
                    BindResultActivity.startThis(context, null);
                } else {
                    BindResultActivity.startThis(context, phone, 1);
                }
            }
        });
        //补充左边按钮的点击事件
        titleBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveAccountPage();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back and the title bar's left button share leaveAccountPage, so both follow the same
        // WelcomeActivity rule.
        leaveAccountPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_is_show_pas://密码显示与隐藏
                if (passwordVisible) {
                    passwordVisible = false;
                    passwordSwitch.setImageResource(R.drawable.ic_eye_close);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordSwitch.setImageResource(R.drawable.ic_eye_open);
                    passwordVisible = true;
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end after the transformation method changes.
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
                break;
            case R.id.tv_login:
                // With indeterminate mode enabled in initView, a progress of 35 shows the spinner;
                // it is set only from the idle state 0.
                if (loginButton.getProgress() == 0) {
                    loginButton.setProgress(35);

                }
                //检查账号与密码是否填写完整
                userName = userInput.getText().toString();
                password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                    // Passing startTime 1 makes the elapsed time far above two seconds, so the
                    // button resets and the toast shows immediately.
                    onLoginFailed(1, "请完整填写账号与密码");
                } else {
                    // Ignores the tap if a login chain is already running.
                    if (!loginInProgress) {
                        loginInProgress = true;
                        doLogin();
                    }
                }
                break;
            case R.id.login_register_btn:
                startActivity(RegisterPhoneActivity.class);
                break;
            case R.id.tv_loginout://退出登陆
                if (!dialog.isShowing()) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setMessage("确定要退出登录吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialog.show();
                                    ApiClient.getInstance().doLoginOut(new IApiCallBack<ApiResultElement>() {
                                        @Override
                                        public void onFailure(String errorMessage) {
                                            dialog.dismiss();
                                            showToast(errorMessage);
                                        }

                                        @Override
                                        public void onSuccess(ApiResultElement response) {
                                            dialog.dismiss();
                                            // Only a successful logout reply hands off to
                                            // AppHelper.loginOut; a failure just dismisses the
                                            // loading dialog and shows the message.
                                            AppHelper.loginOut(context);
                                        }
                                    });
                                }
                            }).create();

                    // Skips showing the confirmation if this activity is already finishing.
                    if (!context.isFinishing()) {
                        alertDialog.show();
                    }
                }
                break;

        }
    }

    /**
     * 注册结束返回登陆
     */
    @Subscribe
    public void onEvent(RegisterEnd event) {
        //自动登陆功能开启
        userInput.setText(event.getAccount());
        // Fills both fields with the newly registered account and places each cursor at the end.
        userInput.setSelection(event.getAccount().length());
        passwordEdit.setText(event.getPassword());
        passwordEdit.setSelection(event.getPassword().length());

        //自动登陆
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1.5 seconds, clicks the login button so the filled credentials are
                // submitted.
                loginButton.performClick();
            }
        }, 1500);
    }

    @Override
    protected void onPause() {
        if (returnToWelcome) {
            startActivity(WelcomeActivity.class);
        }
        // Resets the button and the guard when leaving the page, so login can be tapped again on
        // return even if a request was still running.
        loginButton.setProgress(0);
        loginInProgress = false;
        super.onPause();
    }

    /**
     * 收到关闭事件时关闭账户页面
     */
    @Subscribe
    public void onReceiveEvent(CloseActivityEvent event) {
        // Closes only when the event names this activity.
        if (event.getName().equals("AccountActivity")) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the phone row from AppHelper's current user info each time the page resumes,
        // for example after returning from BindResultActivity.
        phone.setText(TextUtils.isEmpty(AppHelper.getUserInfo().getMobile()) ? "未绑定" : AppHelper.getUserInfo().getMobile());
    }
}
