/*
 * Collects and checks a new password, then registers an account or changes an existing password,
 * depending on the integer passed as "type". start() packs the type, phone and code into the
 * intent, init() reads them back, and initView() labels the button for the chosen mode. A text
 * watcher enables the done button once the input reaches six characters. onClick() then checks the
 * length again. Mode 0 goes to register(); every other mode calls verifyPassword(), which calls
 * submitNewPassword() only when the server accepts the password. Success closes earlier screens
 * through EventBus close events.
 */
package com.dravivex.ehr.ui.more.account;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultHrloo;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiClient2;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.ToastUtil;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.ehr.ui.more.account.login.LoginActivity;
import com.dravivex.ehr.ui.more.account.login.ResetPasswordEvent;
import com.dravivex.ehr.util.StatisticsUtil;
import app.helper.EventBusUtils;
import com.dravivex.ehr.widget.BorderRadiusButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@ActivityLayout(R.layout.activity_modify_password2)
public class ModifyPassword2Activity extends BaseActivity {
    EditText passwordInput;
    BorderRadiusButton doneButton;
    /**
     * Read from the "type" extra: 0 registers, 2 resets and 3 modifies, and it picks both the
     * button label and the request path.
     */
    int mode;
    ImageView clearIcon, showPasswordIcon;
    /**
     * doneEnabled mirrors the button's enabled state, and onClick tests it rather than the view.
     */
    boolean passwordVisible, doneEnabled;
    String phone, password;
    /**
     * The code from the previous screen, sent with the phone to both Register and modifyPassword.
     */
    String tempCode;

    /**
     * Sets the flag and the button together so the two never disagree; disableDone below does the
     * same in reverse.
     */
    private void enableDone() {
        doneEnabled = true;
        doneButton.setEnabled(true);
    }

    private void disableDone() {
        doneEnabled = false;
        doneButton.setEnabled(false);
    }

    private void register() {
        // Only a true isResult continues; a false result shows no message, and onFailure shows the
        // error text from the client.
        ApiClient.getInstance().Register(phone, tempCode, password, "", new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(final ApiResultElement data) {
                if (data.isResult()) {
                    //注册统计
                    StatisticsUtil.cntRegister(context);
                    showToast(getString(R.string.tip19));
                    //关闭登陆界面
                    EventBusUtils.sendEvent(new CloseActivityEvent(LoginActivity.class.getSimpleName()));
                    //关闭输入手机号界面
                    EventBusUtils.sendEvent(new CloseActivityEvent(InputPhoneActivity.class.getSimpleName()));
                    // The follow-up runs 800 ms later through hd. It stores the current time under
                    // "firstAdd", opens LoginActivity with this phone and password, and then
                    // finishes this screen.
                    hd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //跳页统计
                            StatisticsUtil.cntSimple(context, "注册页面-点击下一步");
                            ConfigUtil.save("firstAdd", System.currentTimeMillis());
                            LoginActivity.startThis(context, phone, password);
                            finish();
                        }
                    }, 800);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void verifyPassword() {
        // This is the first step for every non-zero mode: only result 0 leads on to
        // submitNewPassword, and any other result shows the server's message.
        ApiClient2.getInstance().checkPassword(password, new Callback<ApiResultHrloo>() {
            @Override
            public void onResponse(Call<ApiResultHrloo> call, Response<ApiResultHrloo> response) {
                // A response with no body shows service_fail2, while a failed call reaches
                // onFailure and shows service_fail.
                ApiResultHrloo resp = response.body();
                if (resp != null) {
                    if (resp.getResult() == 0) {
                        submitNewPassword();
                    } else {
                        showToast(resp.getMsg());
                    }
                } else
                    showToast(getString(R.string.service_fail2));
            }

            @Override
            public void onFailure(Call<ApiResultHrloo> call, Throwable t) {
                showToast(getString(R.string.service_fail));
            }
        });
    }

    private void submitNewPassword() {
        // Sends the phone, the code and the new password together as one change.
        ApiClient2.getInstance().modifyPassword(phone, tempCode, password, new Callback<ApiResultHrloo>() {
            @Override
            public void onResponse(Call<ApiResultHrloo> call, Response<ApiResultHrloo> response) {
                ApiResultHrloo resp = response.body();
                if (resp != null) {
                    if (resp.getResult() == 0) {
                        // Mode 2 also posts a ResetPasswordEvent carrying the phone and the new
                        // password, and mode 3 only shows a toast. Other modes skip both but still
                        // close InputPhoneActivity and finish.
                        switch (mode) {
                            case 2:
                                showToast("找回密码成功");
                                EventBusUtils.sendEvent(new ResetPasswordEvent(phone, password, "", ""));
                                break;
                            case 3:
                                showToast("修改密码成功");
                                break;
                        }
                        EventBusUtils.sendEvent(new CloseActivityEvent(InputPhoneActivity.class.getSimpleName()));
                        finish();
                    } else {
                        showToast(resp.getMsg());
                    }
                } else
                    showToast(getString(R.string.service_fail2));
            }

            @Override
            public void onFailure(Call<ApiResultHrloo> call, Throwable t) {
                showToast(getString(R.string.service_fail));
            }
        });
    }

    /**
     * For example, start(ctx, 3, phone, code) opens the password-change path, and init reads the
     * same three keys back.
     */
    public static void start(Context context, int type, String tempPhone, String tempCode) {
        Intent intent = ToastUtil.getGeneralIntent(context, ModifyPassword2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("tempPhone", tempPhone);
        intent.putExtra("tempCode", tempCode);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // initView's switch and onClick both depend on mode being set here; a missing extra comes
        // back as whatever getIntExtra returns.
        mode = getIntExtra("type");
        phone = getStringExtra("tempPhone");
        tempCode = getStringExtra("tempCode");
    }

    @Override
    public void initView() {
        getTitleBar().showLine(false);
        passwordInput = $T(R.id.et_pas);
        doneButton = $(R.id.btn_done);
        clearIcon = $(R.id.iv_clear);
        showPasswordIcon = $(R.id.btn_is_show_pas);
        // Modes other than 0, 2 and 3 keep the layout's default button text and set no count
        // title.
        switch (mode) {
            case 0:
                doneButton.setText("立即注册");
                setCountTitle("注册-设置密码页面");
                break;
            case 2://重置密码
            case 3://修改密码
                setCountTitle(mode == 2 ? "重置新密码页面" : "修改密码-填写密码");
                doneButton.setText("完  成");
                break;
        }
        // The button starts disabled, so nothing can be submitted until the watcher sees six
        // characters.
        disableDone();
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Six here matches the lower bound in onClick. The upper bound of 16 is checked
                // only on click, so a 17-character password enables the button but is rejected
                // with a toast.
                if (s.length() >= 6) enableDone();
                else disableDone();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                // Taps made while the button is disabled do nothing here.
                if (doneEnabled) {
                    // The password is captured only at submit time, and register and the two
                    // server calls all read this field.
                    password = passwordInput.getEditableText().toString();
                    if (TextUtils.isEmpty(password)) {
                        showToast("请输入密码");
                    } else if (password.length() < 6) {
                        showToast("密码长度不够");
                    } else if (password.length() > 16)
                        showToast("密码长度超出范围");
                    else
                        switch (mode) {
                            case 0:
                                register();
                                break;
                            default:
                                verifyPassword();
                                break;
                        }
                }
                break;
            case R.id.iv_clear:
                // Clearing the text fires the watcher, which hides this icon and disables done.
                passwordInput.setText("");
                break;
            case R.id.btn_is_show_pas:
                // Toggles between masked and plain text and swaps the eye icon to match the new
                // state.
                if (passwordVisible) {
                    passwordVisible = false;
                    showPasswordIcon.setImageResource(R.drawable.ic_eye_close);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    showPasswordIcon.setImageResource(R.drawable.ic_eye_open);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                passwordInput.setSelection(passwordInput.getText().toString().length());
                break;
        }
    }
}
