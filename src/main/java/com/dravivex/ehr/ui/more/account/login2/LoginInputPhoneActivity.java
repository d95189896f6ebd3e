/*
 * Collects a phone number to start login or registration, or to bind a phone number after a WeChat
 * sign-in; start type 5, set by startThisWithWechat, selects that binding mode. Next runs goNext,
 * which validates the number; checkIsRegister then asks the server whether the number exists, and
 * goNextStep routes to a password or code screen from that answer, the mode and the stored
 * login_way. The WeChat button starts the WeChat login when the app is installed, and its result
 * arrives as a WechatEvent in onEvent. onEvent either completes login through HrUtils.loginSuccess
 * or reopens this screen in binding mode.
 */
package com.dravivex.ehr.ui.more.account.login2;

import app.helper.CommonUtil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltafen.common.architecture.integration.AppManager;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.event.WechatEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.RegisterSetCompanyInfo;
import com.dravivex.ehr.ui.basis.UpdateGuideActivity;
import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.ehr.widget.LoginTopText;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.dravivex.oldehr.R2;

import java.util.List;

import app.util3.AppUtils;
import app.util4.HrUtils;
import storage.KeyValueStore;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.JsonElement;
@Deprecated
@Route(path = "/old/login/LoginActivity")
public class LoginInputPhoneActivity extends BaseActivity {
    @BindView(R2.id.v_title)
    public TitleBar mTitleBar;
    @BindView(R2.id.login_input_phone_top_text)
    public LoginTopText mLoginTopText;
    @BindView(R2.id.login_input_phone_phone)
    public EditText mInputPhone;
    @BindView(R2.id.login_input_phone_next)
    public BorderRadiusButton mNextStep;
    @BindView(R2.id.login_input_phone_wechat)
    public View mWechatImage;
    @BindView(R2.id.login_input_phone_wechat_text)
    public View mWechatText;
    @BindView(R2.id.login_input_phone_clear)
    public ImageView mInputClear;

    /**
     * Holds the number read from login_phone, which goNextStep writes; it is only loaded in normal
     * mode.
     */
    public String mStorePhoneStr;
    /**
     * The code passed in by startThisWithWechat; it is forwarded to LoginOrRegisterActivity only
     * in binding mode.
     */
    public String mWechatCode;
    /**
     * Read from the startWechat extra. 5 means binding mode, and any other value gives the normal
     * phone login screen.
     */
    public int mStartType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_input_phone);
        ButterKnife.bind(this);
        // Next stays disabled until the text watcher sees exactly 11 characters, or until a stored
        // phone is prefilled below.
        mNextStep.setEnabled(false);
        mWechatCode = getStringExtra("wechatCode");
        mStartType = getIntExtra("startWechat");
        if (mStartType == 5) {
            mLoginTopText.setTitleText("微信登录");
            mLoginTopText.setContentText("首次使用请先绑定Acme账号");
            mWechatImage.setVisibility(View.GONE);
            mWechatText.setVisibility(View.GONE);
            setCountTitle("微信登录-输入手机号页面");
        } else {
            mLoginTopText.setTitleText("手机号登录/注册");
            mLoginTopText.setContentText("未注册的手机号验证后将自动为您创建账号");
            // The prefill runs before the watcher is added further down, so this setText does not
            // reach it; that is why Next and the clear icon are switched on by hand here.
            mStorePhoneStr = KeyValueStore.INSTANCE.decodeString("login_phone");
            if (!TextUtils.isEmpty(mStorePhoneStr)) {
                mInputPhone.setText(mStorePhoneStr);
                mNextStep.setEnabled(true);
                mInputClear.setVisibility(View.VISIBLE);
            }
            setCountTitle("手机号登录/注册页面");
        }
        mTitleBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here. For example, 11 letters enable Next, but goNext
                // then rejects them through CommonUtil.checkMobile with a toast.
                mNextStep.setEnabled(s.length() == 11);
                mInputClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Any editor action, such as the keyboard's done key, runs the same validation as tapping
        // Next; returning true consumes the action.
        mInputPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                goNext();
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishComplete();
    }

    public void finishComplete() {
        // The guide screen is started only when no login has succeeded yet, no guide instance is
        // alive and the screen is not in binding mode; finish runs in every case.
        if (!KeyValueStore.INSTANCE.decodeBoolean("login_success") && !AppManager.getAppManager().activityClassIsLive(UpdateGuideActivity.class) && mStartType != 5) {
            Intent intent = new Intent(context, UpdateGuideActivity.class);
            intent.putExtra("isLoginOutStart", true);
            startActivityLeft(intent);
        }
        finish();
    }


    public static void startThis(Context context) {
        context.startActivity(new Intent(context, LoginInputPhoneActivity.class));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity.
     */
    public static void startThisNewTask(Context context) {
        Intent intent = new Intent(context, LoginInputPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * onEvent uses this when a WeChat login result lacks a passing check or a token, so the user
     * can bind a phone number to that code.
     */
    public static void startThisWithWechat(Context context, String code) {
        Intent intent = new Intent(context, LoginInputPhoneActivity.class);
        intent.putExtra("startWechat", 5);
        intent.putExtra("wechatCode", code);
        context.startActivity(intent);
    }

    @OnClick(R2.id.login_input_phone_clear)
    public void clearInput() {
        mInputPhone.setText("");
    }

    /**
     * Shared by the Next button and by the editor action set up in onCreate.
     */
    @OnClick(R2.id.login_input_phone_next)
    public void goNext() {
        String phoneStr = mInputPhone.getEditableText().toString();
        if (!CommonUtil.checkMobile(phoneStr)) {
            showToast("请输入正确的手机号码");
            return;
        }
        checkIsRegister(phoneStr);
    }

    /**
     * Set before the existence request and cleared in both callbacks, so a second tap while a
     * request is pending is ignored.
     */
    public boolean isChecking = false;

    private void checkIsRegister(final String phoneStr) {
        if (isChecking) {
            return;
        }
        isChecking = true;
        showLoading();
        ApiEHR.getInstance().checkMobileExist(phoneStr, new IApiCallBack<ApiResultSingle<JsonElement>>() {
            @Override
            public void onFailure(String msg) {
                isChecking = false;
                dismissLoading();
                // A failure whose message is exactly the server's "number does not exist" text
                // counts as an answer rather than an error, and goNextStep gets false. Any other
                // failure message is shown as a toast.
                if ("手机号不存在".equals(msg)) {
                    goNextStep(false, phoneStr);
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(ApiResultSingle<JsonElement> apiResult) {
                isChecking = false;
                dismissLoading();
                // Success means the number is already known, so goNextStep receives true.
                goNextStep(true, phoneStr);
            }
        });
    }

    /**
     * Example in normal mode: a known number with login_way "password" goes to the password screen
     * with start type 1 and an empty code. A known number with any other login_way goes to
     * LoginOrRegisterActivity with 1, and an unknown number goes there with 2. Binding mode skips
     * this and passes the flag, number, code and 5 instead.
     */
    private void goNextStep(boolean isRegister, String inputPhoneStr) {
        if (mStartType == 5) {
            LoginOrRegisterActivity.startThisWithWechat(context, inputPhoneStr, mWechatCode, isRegister, 5);
        } else {
            String loginWay = KeyValueStore.INSTANCE.decodeString("login_way");
            // Only normal mode saves the typed number under login_phone, which onCreate reads back
            // to prefill the field next time.
            KeyValueStore.INSTANCE.encode("login_phone", mInputPhone.getEditableText().toString());
            if (isRegister && "password".equals(loginWay)) {
                LoginOfPasswordActivity.startThis(context, inputPhoneStr, "", 1);
            } else {
                int startWay = isRegister ? 1 : 2;
                LoginOrRegisterActivity.startThis(context, inputPhoneStr, startWay);
            }
        }
    }

    @OnClick(R2.id.login_input_phone_wechat)
    public void wechatLogin() {
        // Scans the installed packages for the WeChat package name, ignoring case, and starts its
        // login on the first match.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        boolean flag = false;
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    AppUtils.startWxLogin(context);
                    flag = true;
                    break;
                }
            }
        } else {
            // When the package list is null, no login is started and no toast is shown.
            flag = true;
        }
        if (!flag) {
            showToast("未安装微信");
        }
    }

    @Subscribe
    public void onEvent(WechatEvent event) {
        // Only events with code 76 are handled; the event data goes to wxLogin as the login code.
        if (event.getCode() == 76) {
            showLoading();
            ApiRetrofitImp.getInstance().wxLogin(event.getData(), new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String msg) {
                    showToast(msg);
                    dismissLoading();
                }

                @Override
                public void onSuccess(ApiResultElement element) {
                    // A direct login needs both a true check flag and a non-null token. Otherwise
                    // the code is kept and the user is sent on to bind a phone number.
                    if (element.getDataBoolean("check") && !element.isJsonNull("token")) {
                        final RegisterSetCompanyInfo tempCompanyInfo = element.parseObjectStr("token", RegisterSetCompanyInfo.class);
                        // A token with no company number ends the flow with a toast asking for
                        // phone login, and nothing is stored.
                        if (TextUtils.isEmpty(tempCompanyInfo.getCompanyNo())) {
                            dismissLoading();
                            showToast("您还未加入企业，请使用手机号登录");
                            return;
                        }
                        // The access token stays saved even if the company request that follows
                        // fails.
                        KeyValueStore.INSTANCE.encode("access_token", tempCompanyInfo.getAccesstoken());
                        ApiEHR.getInstance().getCompanyInfo(new IApiCallBack<ApiResultSingle<CompanyInfo>>() {
                            @Override
                            public void onFailure(String msg) {
                                showToast(msg);
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(ApiResultSingle<CompanyInfo> apiResult) {
                                dismissLoading();
                                // The subscription from the company response is copied into the
                                // login result before HrUtils.loginSuccess receives it.
                                tempCompanyInfo.setSubscription(apiResult.getData().getSubscription());
                                HrUtils.loginSuccess(context, tempCompanyInfo);
                            }
                        });
                    } else {
                        dismissLoading();
                        startThisWithWechat(context, event.getData());
                    }
                }
            });
        }
    }
}
