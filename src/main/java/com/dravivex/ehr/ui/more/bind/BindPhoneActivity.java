/*
 * Lets the user bind or change the account's mobile number. The start state picks the title and
 * prompt, and a text watcher enables the get-code button only while the number is valid. A tap on
 * get-code or bind first asks the server whether the number is taken. The get-code path then sends
 * an SMS and starts a 60-second countdown driven by a Timer. The bind path sends number, password
 * and code, caches the updated user info and opens the result screen. mRefreshState and
 * refreshCodeBtn hold the button's state, and the temp fields carry the entered values from the
 * checks into the API callbacks.
 */
package com.dravivex.ehr.ui.more.bind;

import app.helper.CommonUtil;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.Timer;
import java.util.TimerTask;

import app.util3.ManagerInit;

import app.util4.HrUtils;

import storage.KeyValueStore;

import com.google.gson.JsonElement;
/**
 * 绑定页面
 */
public class BindPhoneActivity extends BaseActivity {

    public TitleBar mTitleBar;
    public EditText mPhoneNumber, mCodeNumber, mPassword;
    public Button mGetCode, mBindBtn;
    public CheckBox isShowPassword;
    public int mCurrentState;
    public TextView mUpdatePrompt;

    /**
     * Besides these values, the SMS success path sets 3 and the end of the countdown sets 4. Each
     * value is passed straight to refreshCodeBtn.
     */
    public int mRefreshState = 0;  // 获取验证码更新状态，0:不可点击，１：正在获取，２：可点击

    /**
     * Seconds left in the countdown. It is written from the timer thread and read on the UI
     * thread.
     */
    public int startNum;

    /**
     * Snapshots of the inputs, taken by checkBind or getCodeNumber before the server calls and
     * read back inside their callbacks.
     */
    public String tempPhone;
    public String tempCode;
    public String tempPassword;
    public TimerTask timerTask;
    public Timer timer;

    /**
     * state is BIND_BIND_STATE or BIND_UPDATE_STATE and decides the title and prompt in initValue.
     */
    public static void startThis(Context context, int state) {
        Intent i = new Intent(context, BindPhoneActivity.class);
        i.putExtra(BIND_EXTRA_STATE, state);
        context.startActivity(i);
    }

    public static final String BIND_EXTRA_STATE = "extra_state";
    public static final int BIND_BIND_STATE = 1;  //绑定手机号状态
    public static final int BIND_UPDATE_STATE = 2; //修改绑定手机号状态


    @Override
    public int getViewRes() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        mTitleBar = (TitleBar) $T(R.id.bind_phone_title);
        mUpdatePrompt = (TextView) $T(R.id.bind_phone_update_text);
        mPhoneNumber = (EditText) $T(R.id.bind_phone_number);
        mCodeNumber = (EditText) $T(R.id.bind_phone_code);
        mPassword = (EditText) $T(R.id.bind_phone_password);
        mGetCode = (Button) $(R.id.bind_phone_get_code);
        mBindBtn = (Button) $(R.id.bind_phone_bind_btn);
        isShowPassword = (CheckBox) $T(R.id.bind_phone_password_show);

        initValue();
    }


    private void initValue() {
        // Any other value leaves both the title and the prompt untouched.
        mCurrentState = getIntExtra(BIND_EXTRA_STATE);
        switch (mCurrentState) {
            case BIND_BIND_STATE:
                mTitleBar.setTitle("绑定手机号");
                break;
            case BIND_UPDATE_STATE:
                mTitleBar.setTitle("修改手机号码");
                // The current number is read from the stored user info.
                mUpdatePrompt.setText("您当前的手机号码为" + HrUtils.getUserInfo().getMobile() + ",更换后可用新号码登录");
                mUpdatePrompt.setVisibility(View.VISIBLE);
                break;
        }
        mPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit re-checks the full text. A valid number enables the button (state 2);
                // losing validity grays it out (state 0), and the redraw is skipped when the state
                // is already 0.
                if (CommonUtil.checkMobile(charSequence.toString())) {
                    mRefreshState = 2;
                    refreshCodeBtn(mRefreshState);
                } else {
                    if (mRefreshState != 0) {
                        mRefreshState = 0;
                        refreshCodeBtn(mRefreshState);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        isShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // After each switch the cursor is placed at the end, so typing continues after
                    // the existing text.
                    mPassword.setSelection(mPassword.getText().toString().length()); //设置光标到最后
                } else {
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPassword.setSelection(mPassword.getText().toString().length()); //设置光标到最后
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bind_phone_get_code) {
            getCodeNumber();
        } else if (id == R.id.bind_phone_bind_btn && checkBind()) {
            checkMobileExist(new CheckPhoneNum() {
                @Override
                public void phoneNumberNotExist() {
                    setPhone();
                }
            });
        }
    }


    /**
     * 检查是否可以绑定
     */
    private boolean checkBind() {
        // The checks run in the order phone, code, password. The first failure shows one toast and
        // returns, so the later fields are not read.
        tempPhone = mPhoneNumber.getEditableText().toString();
        if (!CommonUtil.checkMobile(tempPhone)) {
            showToast("请输入正确的手机号码");
            return false;
        }
        tempCode = mCodeNumber.getEditableText().toString();
        if (TextUtils.isEmpty(tempCode)) {
            showToast("请输入验证码");
            return false;
        }
        tempPassword = mPassword.getEditableText().toString();
        if (TextUtils.isEmpty(tempPassword)) {
            showToast("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码信息
     */
    private void getCodeNumber() {
        // Validates and stores the number, then asks the server. Only the phoneNumberNotExist path
        // requests the SMS.
        tempPhone = mPhoneNumber.getEditableText().toString();
        if (!CommonUtil.checkMobile(tempPhone)) {
            showToast("请输入正确的手机号码");
        } else {
            checkMobileExist(new CheckPhoneNum() {
                @Override
                public void phoneNumberNotExist() {
                    ApiEHR.getInstance().getSmsg(tempPhone, new IApiCallBack<ApiResultElement>() {
                        @Override
                        public void onFailure(String errText) {
                            showToast(errText);
                        }

                        @Override
                        public void onSuccess(ApiResultElement apires) {
                            // A response with result false shows its message and leaves the button
                            // as it was. True moves the button to state 3, which starts the
                            // countdown.
                            if (apires.isResult()) {
                                mRefreshState = 3;
                                refreshCodeBtn(mRefreshState);
                            } else {
                                showToast(apires.getErrorMsg());
                            }
                        }
                    });
                }
            });

        }
    }

    /**
     * 绑定手机号码
     */
    private void setPhone() {
        // Uses the values saved by checkBind, so it must follow a successful checkBind.
        ApiEHR.getInstance().setMobile(tempPhone, tempPassword, tempCode, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errText) {
                showToast(errText);
            }

            @Override
            public void onSuccess(ApiResultElement apires) {
                showToast("绑定手机号码成功");
                // The stored user info gets the new number and is written to the cache under
                // user_info. The result screen then opens with BIND_RESULT_BIND_SUCCESS.
                UserInfo userInfo = HrUtils.getUserInfo();
                // The user info passed to this asynchronous callback is also given the new number.
                ManagerInit.getInstance().getUserInfo(new ManagerInit.UserInfoCallback() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        userInfo.setMobile(tempPhone);
                    }
                });
                userInfo.setMobile(tempPhone);
                KeyValueStore.CacheStore.encode("user_info", userInfo);
                BindResultActivity.startThis(context, tempPhone, BindResultActivity.BIND_RESULT_BIND_SUCCESS);
                finish();
            }
        });
    }

    /**
     * 用于控制timer的状态，在生命周期结束时去掉
     */
    @Override
    public void onStop() {
        // Both are cancelled so the countdown task stops posting UI updates once the screen is
        // stopped.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onStop();
    }

    /***
     * 初始化timer
     */
    private void initTimer() {
        // The number field stays locked while the countdown runs. This stops the text watcher from
        // moving the button back to state 2 and keeps the number the SMS was sent to.
        mPhoneNumber.setEnabled(false);
        startNum = 60;
        mGetCode.setText("已发送（" + startNum + "s）");
        // Runs on the Timer's thread, so every view change is posted through runOnUiThread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                startNum--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mGetCode.setText("已发送（" + startNum + "s）");
                    }
                });
                // Example: startNum begins at 60. With the first run after 1000 ms and one every
                // 1000 ms after that, it reaches 0 on the 60th run, about 60 s later. The label
                // first gets "已发送（0s）", and state 4 then replaces it with "重新获取" because the
                // runnables run in posting order.
                if (startNum <= 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPhoneNumber.setEnabled(true);
                            mRefreshState = 4;
                            refreshCodeBtn(mRefreshState);
                        }
                    });
                    // Cancels both the task and the timer, so no tick runs after the count reaches
                    // 0.
                    this.cancel();
                    timer.cancel();
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 判断手机号码是否已经注册
     */

    private void checkMobileExist(final CheckPhoneNum checkPhoneNum) {
        // The flow only continues through onFailure, which calls phoneNumberNotExist. onSuccess
        // just shows that the number is already registered and stops there.
        ApiEHR.getInstance().checkMobileExist(tempPhone, new IApiCallBack<ApiResultSingle<JsonElement>>() {
            @Override
            public void onFailure(String errMsg) {
                // With a null callback, the failure path does nothing.
                if (checkPhoneNum != null) {
                    checkPhoneNum.phoneNumberNotExist();
                }
            }

            @Override
            public void onSuccess(ApiResultSingle<JsonElement> result) {
                showToast("该手机号已被注册，请使用其他手机号");
            }
        });
    }

    /**
     * Continuation run when the server check lets the flow go on. Both the SMS request and the
     * bind request are passed in this way.
     */
    public interface CheckPhoneNum {
        public void phoneNumberNotExist();
    }

    /**
     * 根据状态刷新获取验证码按钮
     *
     * @param state （０：尚未设置手机号码，１：正在获取，２：可点击获取，３：倒计时，４：重新获取）
     */
    public void refreshCodeBtn(int state) {
        // States 0, 1 and 3 use the gray background and make the button unclickable; states 2 and
        // 4 use the blue one and make it clickable. State 3 leaves the text for initTimer to set
        // and uses 12sp for the countdown label. Any other value changes nothing.
        switch (state) {
            case 0:
                mGetCode.setText("获取验证码");
                mGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mGetCode.setBackgroundResource(R.drawable.btn_gray);
                mGetCode.setClickable(false);
                break;
            case 1:
                mGetCode.setText("获取中...");
                mGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mGetCode.setBackgroundResource(R.drawable.btn_gray);
                mGetCode.setClickable(false);
                break;
            case 2:
                mGetCode.setText("获取验证码");
                mGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mGetCode.setBackgroundResource(R.drawable.btn_blue_click);
                mGetCode.setClickable(true);
                break;
            case 3:
                mGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                mGetCode.setBackgroundResource(R.drawable.btn_gray);
                mGetCode.setClickable(false);
                initTimer();
                break;
            case 4:
                mGetCode.setText("重新获取");
                mGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mGetCode.setBackgroundResource(R.drawable.btn_blue_click);
                mGetCode.setClickable(true);
                break;
        }
    }
}
