/*
 * Takes a password for a phone number and either signs in (start type 1) or sets a new password
 * (start types 3 and 4, with 4 shown as a reset). startThis passes the phone, message code and
 * type as extras, and onCreate reads them before initData lays out the screen. Sign-in goes
 * through a LoginPresenter that is given this activity as its LoginView, while setting a password
 * calls modifyPassword directly. isDoLogin blocks repeated submits until a callback clears it.
 */
package com.dravivex.ehr.ui.more.account.login2;

import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltafen.common.architecture.integration.AppManager;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiResultHrloo;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.basis.UpdateGuideActivity;
import com.dravivex.ehr.ui.more.account.login.LoginContract;
import com.dravivex.ehr.ui.more.account.login.LoginPresenter;
import com.dravivex.ehr.ui.more.account.login.UserInputEntity;
import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.ehr.widget.LoginTopText;
import com.dravivex.oldehr.R;
import com.dravivex.oldehr.R2;

import storage.KeyValueStore;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class LoginOfPasswordActivity extends BaseActivity implements LoginContract.LoginView {
    @BindView(R2.id.activity_login_of_password_loginText)
    public LoginTopText mLoginTopText;
    @BindView(R2.id.activity_login_of_password_input)
    public EditText mPasswordInput;
    @BindView(R2.id.activity_login_of_password_action_wrap)
    public View mActionWrap;
    @BindView(R2.id.activity_login_of_password_showSet)
    public ImageView mShowPassword;
    @BindView(R2.id.activity_login_of_password_ok)
    public BorderRadiusButton mNextBtn;
    @BindView(R2.id.activity_login_of_password_clean)
    public ImageView mCleanBtn;
    /**
     * Starts false, is set true by initData for types 3 and 4, and is flipped by showPassword.
     */
    public boolean isShowPassword = false;
    /**
     * Extra keys written by startThis and read back in onCreate.
     */
    public static String EXTRA_PHONE_STR = "phone_str";
    public static String EXTRA_START_TYPE = "start_type";
    public static String EXTRA_MSG_CODE = "msg_code";
    public String mPhoneNumberStr;
    public int mStartType;
    /**
     * Forwarded to modifyPassword. The phone screen passes an empty string here when it opens this
     * screen for sign-in.
     */
    public String mMsgCode;

    public LoginContract.LoginPresenter mLoginPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_of_password);
        ButterKnife.bind(this);
        mLoginPresenter = new LoginPresenter(this);
        mPhoneNumberStr = getStringExtra(EXTRA_PHONE_STR);
        mStartType = getIntExtra(EXTRA_START_TYPE);
        mMsgCode = getStringExtra(EXTRA_MSG_CODE);
        initData();
    }

    /**
     * 根据启动类型显示对应的文字样式。
     */
    private void initData() {
        // Type 1 shows the phone number with a masked field. Types 3 and 4 hide the action row,
        // relabel the button and start with the password visible. Any other type keeps the layout
        // defaults.
        switch (mStartType) {
            case 1:
                mLoginTopText.setTitleText("密码登录");
                mLoginTopText.setPhoneText(mPhoneNumberStr);
                mPasswordInput.setHint("请输入密码");
                setCountTitle("密码登录页面");
                break;
            case 3:
            case 4:
                mLoginTopText.setTitleText("设置密码");
                mLoginTopText.setContentText("密码可用于AcmeAPP和电脑端登录");
                mNextBtn.setText("完成");
                mActionWrap.setVisibility(View.GONE);
                setCountTitle(mStartType == 4 ? "忘记密码-重置新密码页面" : "修改密码-填写密码页面");
                isShowPassword = true;
                mPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mShowPassword.setImageResource(R.drawable.view_icon_login_show);
                break;
            default:
        }

        // Disabled after the switch, so every type starts with the button off until enough
        // characters are typed.
        mNextBtn.setEnabled(false);
        mPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCleanBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Example: five characters keep the button off and six enable it; no upper limit
                // or character rule is checked here.
                mNextBtn.setEnabled(s.length() >= 6);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public static final void startThis(Context context, String phoneStr, String msgCode, int startType) {
        Intent t = new Intent(context, LoginOfPasswordActivity.class);
        t.putExtra(EXTRA_PHONE_STR, phoneStr);
        t.putExtra(EXTRA_START_TYPE, startType);
        t.putExtra(EXTRA_MSG_CODE, msgCode);
        context.startActivity(t);
    }

    @OnClick(R2.id.activity_login_of_password_clean)
    public void cleanClick() {
        mPasswordInput.setText("");
    }

    @OnClick(R2.id.activity_login_of_password_codeLogin)
    public void codeLogin() {
        // Switches to the code-based screen with start type 1 and closes this one.
        LoginOrRegisterActivity.startThis(context, mPhoneNumberStr, 1);
        finish();
    }

    @OnClick(R2.id.activity_login_of_password_ok)
    public void doLogin() {
        String pws = mPasswordInput.getEditableText().toString();
        // Empty input is rejected before the guard is set, so isDoLogin stays false and the user
        // can try again.
        if (TextUtils.isEmpty(pws)) {
            showToast("请输入密码");
            return;
        }
        // Stays true until loginFailure, goRegisterCompleteSetting, finishComplete or a
        // modifyPassword callback resets it; goMainActivity finishes the screen without resetting
        // it.
        if (isDoLogin) {
            return;
        }
        isDoLogin = true;
        switch (mStartType) {
            case 1: {
                UserInputEntity t = new UserInputEntity(mPhoneNumberStr, pws, "", "");
                mLoginPresenter.doLogin("password", t);
                break;
            }
            case 3:
            case 4: {
                updatePassword(pws);
                break;
            }
            default:
        }
    }

    @OnClick(R2.id.activity_login_of_password_forget)
    public void forgetPassword() {
        // Opens the code screen with type 4 without finishing, so this screen stays below it.
        // onEvent here handles the refresh event that a type 4 password screen sends.
        LoginOrRegisterActivity.startThis(context, mPhoneNumberStr, 4);
    }

    private void updatePassword(final String modifyPws) {
        ApiRetrofitImp.getInstance().modifyPassword(mPhoneNumberStr, mMsgCode, modifyPws, new Callback<ApiResultHrloo>() {
            @Override
            public void onFailure(Call<ApiResultHrloo> call, Throwable t) {
                showToast(getString(R.string.service_fail));
                isDoLogin = false;
            }

            @Override
            public void onResponse(Call<ApiResultHrloo> call, Response<ApiResultHrloo> response) {
                // A null body counts as a service failure. A result of 0 means success, and any
                // other result shows the server's message.
                ApiResultHrloo apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.getResult() == 0) {
                        showToast("设置密码成功");
                        if (mStartType == 4) {
                            // Only in reset mode is the new password sent out, and onEvent on a
                            // sign-in instance of this screen fills it into the field.
                            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_FORGET_PASSWORD_SETTING, mPasswordInput.getEditableText().toString()));
                        }
                        finish();
                    } else {
                        showToast(apiResult.getMsg());
                    }
                } else {
                    showToast(getString(R.string.service_fail2));
                }
                // The guard is cleared on every response path, as in onFailure, so the user can
                // submit again.
                isDoLogin = false;
            }
        });
    }

    public boolean isDoLogin = false;

    @Override
    public void loginFailure() {
        isDoLogin = false;
    }


    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.getCode() == RefreshEvent.REFRESH_FORGET_PASSWORD_SETTING) {
            mPasswordInput.setText(event.getState());
            // The event state carries the password text, and the cursor is placed at its length so
            // it ends up after the filled text.
            mPasswordInput.setSelection(mPasswordInput.getText().toString().length());
        }
    }

    @OnClick(R2.id.activity_login_of_password_showSet)
    public void showPassword() {
        // Switches between masked and plain text, and the icon follows the new state.
        if (isShowPassword) {
            isShowPassword = false;
            mShowPassword.setImageResource(R.drawable.view_icon_login_hide);
            mPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            isShowPassword = true;
            mShowPassword.setImageResource(R.drawable.view_icon_login_show);
            mPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        mPasswordInput.setSelection(mPasswordInput.getText().toString().length());
    }

    @Override
    public boolean isAlive() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices fall back to
        // isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !this.isDestroyed();
        } else {
            return !this.isFinishing();
        }
    }

    @Override
    public void goRegisterCompleteSetting(String pwds) {
        LoginSetCompanyInfoActivity.startThis(context, mPhoneNumberStr, pwds);
        isDoLogin = false;
    }

    @Override
    public void finishComplete() {
        // Records password as the preferred login way. LoginInputPhoneActivity reads login_way to
        // send known numbers straight to this screen next time.
        KeyValueStore.INSTANCE.encode("login_way", "password");
        isDoLogin = false;
        finish();
    }

    @Override
    public void goMainActivity(String company_rank) {
        // Closes the guide and phone input screens before opening MainActivity and finishing this
        // one.
        AppManager.getAppManager().killActivity(UpdateGuideActivity.class);
        AppManager.getAppManager().killActivity(LoginInputPhoneActivity.class);
        MainActivity.startThis(context);
        finish();
    }

}
