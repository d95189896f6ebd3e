/*
 * Runs a one-step phone registration screen: the user enters a mobile number, gets an SMS or voice
 * verification code, types a password and submits. Each server action starts with
 * checkPhoneExists. That method calls the PhoneNotRegisteredCallback it is given only when the
 * existence check fails, so the three inner callback classes decide the next step: request an SMS
 * code, send a voice code, or register. The int fields state and voiceState drive the get-code
 * button and the voice prompt. startCountdown runs a one-second Timer that changes them back on
 * the UI thread. After a successful registration it opens LoginActivity with the entered phone and
 * password and finishes.
 */
package com.dravivex.ehr.ui.more.account;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.ehr.R;
import com.dravivex.ehr.usecase.RequestExecutor;
import com.dravivex.ehr.usecase.callback.ResultCallback;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.ApiUrls;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.basis.WelcomeActivity;
import com.dravivex.ehr.ui.more.account.login.LoginActivity;
import com.dravivex.ehr.ui.more.account.login.usecase.VoiceCodeRequest;
import com.dravivex.ehr.util.StatisticsUtil;
import com.dravivex.ehr.util.ValidateUtil;
import com.google.gson.JsonElement;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

/**
 * Views are bound in initView through $ and $T, and click handling is done in onClick, which
 * switches on the view id.
 */
@ActivityLayout(R.layout.activity_register_phone)
public class RegisterPhoneActivity extends BaseActivity {

    EditText etPhone;
    TextView btnGetCode;
    ImageView ivPhoneDelete;
    EditText etCode;
    TextView btnNext;
    TextView tvProtocol;
    CheckBox ckSeePwd;
    EditText etPwd;
    ImageView ivPwdDelete;

    /**
     * Timer and task of the running countdown. Both are null after cancelCountdown, and only one
     * pair exists at a time.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds left in the current countdown. It is set to 60 on each start and decremented on the
     * Timer thread.
     */
    int countdown;   //倒计时

    /**
     * Taken from the "startType" extra that startThis writes. Only goBack reads it, and only the
     * value 5 changes its behaviour.
     */
    int startType;

    @Override
    public void initView() {
        etPhone = (EditText) $(R.id.et_phone);
        btnGetCode = (TextView) $(R.id.btn_get_code);
        ivPhoneDelete = (ImageView) $(R.id.iv_phone_delete);
        etCode = (EditText) $(R.id.et_code);
        btnNext = (TextView) $(R.id.btn_next);
        tvProtocol = (TextView) $(R.id.tv_protocol);
        ckSeePwd = (CheckBox) $T(R.id.ck_see_pwd);
        etPwd = (EditText) $T(R.id.et_pwd);
        ivPwdDelete = (ImageView) $(R.id.iv_pwd_delete);
        tvVoicePrompt = (TextView) $(R.id.register_voice_prompt);

        startType = getIntExtra("startType");
        // The same prompt markup is written again when a voice countdown ends and in
        // refreshVoiceText, which restores the initial look.
        tvVoicePrompt.setText(Html.fromHtml("收不到验证码？试试<font color=#0bb27a>语音验证码<font>"));
        getTitleBar().setLeftButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While a code has been sent (STATE_SENT), edits leave state alone, so the running
                // countdown keeps the button locked. Otherwise a valid mobile gives STATE_READY,
                // and anything else, including an empty field, gives STATE_EMPTY, which makes the
                // button unclickable.
                if (state != STATE_SENT) {
                    if (s.toString().length() > 0) {
                        ivPhoneDelete.setVisibility(View.VISIBLE);
                        if (ValidateUtil.checkMobile(s.toString())) {
                            state = STATE_READY;
                            updateGetCodeButton();
                        } else {
                            state = STATE_EMPTY;
                            updateGetCodeButton();
                        }
                    } else {
                        ivPhoneDelete.setVisibility(View.GONE);
                        state = STATE_EMPTY;
                        updateGetCodeButton();
                    }
                }
            }
        });

        ckSeePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择状态 显示明文--设置为可见的密码

                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Keeps the cursor at the end of the password after the transformation method
                    // changes.
                    etPwd.setSelection(etPwd.getText().toString().length());

                } else {
                    //默认状态 隐藏密码
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());

                }
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    ivPwdDelete.setVisibility(View.VISIBLE);
                } else {
                    ivPwdDelete.setVisibility(View.GONE);
                }
            }
        });

        etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //表示软键盘的"下一项"按钮
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Moves the cursor to the end of the code field. Returning false leaves the
                    // event unconsumed, so the keyboard's default next-field handling still runs.
                    etCode.setSelection(etCode.getText().length());
                }
                return false;
            }
        });

        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //表示软键盘的"下一项"按钮
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etPwd.setSelection(etPwd.getText().length());
                }
                return false;
            }
        });

        etPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //表示软键盘的"完成"按钮
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The keyboard's Done key runs the same validation and registration path as
                    // tapping the next button.
                    btnNext.performClick();
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through goBack, so a startType of 5 also returns to WelcomeActivity.
        goBack();
    }

    /**
     * 处理界面的点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_delete:
                etPhone.setText("");
                break;

            case R.id.btn_get_code:   //获取验证码
                // The SMS code is requested only after the existence check reports the number as
                // not registered.
                checkPhoneExists(new RequestVerifyCodeCallback());
                break;

            case R.id.iv_pwd_delete:
                etPwd.setText("");
                break;

            case R.id.btn_next:  //下一步
                String phone = etPhone.getText().toString();
                String pwd = etPwd.getText().toString();
                String code = etCode.getText().toString();
                // Register only when all of these hold: a valid mobile, a non-empty code, and a
                // password of 6 to 16 characters. Otherwise the else chain toasts the first
                // failing rule. Example: a valid phone, code "1234" and password "abc" (length 3)
                // pass the first three checks and get the 6~16 length message.
                if (phone.length() > 0 && ValidateUtil.checkMobile(phone) && code.length() > 0
                        && !TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 16) {
                    //检查手机号是否存在  此方法回调 并判断状态
                    checkPhoneExists(new RegisterAccountCallback());
                } else {
                    if (!ValidateUtil.checkMobile(etPhone.getText().toString())) {
                        showToast("请输入正确的手机号码");
                    } else if (code.length() <= 0) {
                        showToast("请输入验证码");
                    } else if (TextUtils.isEmpty(pwd)) {
                        showToast("请输入密码");
                    } else if (pwd.length() < 6 || pwd.length() > 16) {
                        showToast("密码必须由6~16位字符组成");
                    }
                }
                break;

            case R.id.tv_protocol:   //用户协议
                BrowserActivity.start(context, ApiUrls.PROTOCOL_URL);
                break;

            case R.id.register_voice_prompt://语音验证
                if (!ValidateUtil.checkMobile(etPhone.getText().toString())) {
                    showToast("请输入正确的手机号码");
                } else if ((state == STATE_READY || state == STATE_RESEND) && voiceState == STATE_VOICE) {
                    checkPhoneExists(new SendVoiceCodeCallback());
                } else {
                    if (voiceState != STATE_VOICE_SENDING) {
                        showToast(getString(R.string.login_voice_doing));
                    }
                }
                break;

            default:
                break;
        }
    }

    private void goBack() {
        // Only startType 5 opens WelcomeActivity with isLoginOutStart set before finishing. Any
        // other value just finishes.
        if (startType == 5) {
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.putExtra("isLoginOutStart", true);
            startActivityLeft(intent);
        }

        finish();
    }

    @Subscribe
    public void onEvent(CloseActivityEvent endregisterevent) {
        // Finishes only when the event names this class. RegisterPwdNickActivity posts exactly
        // such an event after its registration succeeds.
        if (endregisterevent.getName().equals(RegisterPhoneActivity.class.getName())) {
            finish();
        }
    }

    public static void startThis(Context context, int flat) {
        Intent goto_RegisterPhoneActivity = new Intent(context, RegisterPhoneActivity.class);
        // flat is stored unchanged as the "startType" extra that initView reads back.
        goto_RegisterPhoneActivity.putExtra("startType", flat);
        context.startActivity(goto_RegisterPhoneActivity);
    }

    /**
     * state uses 0 to 4 and voiceState uses 5 and 6. The constants are plain instance fields
     * compared with ==.
     */
    private final int STATE_EMPTY = 0;   //没输入手机号，或格式不正确
    private final int STATE_COUNTING = 1; //提交请求
    private final int STATE_READY = 2; //输入了正确的手机号
    private final int STATE_SENT = 3; //发送成功
    private final int STATE_RESEND = 4; //重新获取验证码
    private final int STATE_VOICE = 5; //语音验证
    private final int STATE_VOICE_SENDING = 6;
    TextView tvVoicePrompt;
    private int state = STATE_EMPTY;
    private int voiceState = STATE_VOICE;
    /**
     * Countdown kinds: TYPE_FIRST drives the get-code button after an SMS code, and TYPE_SECOND
     * drives the voice prompt.
     */
    private final int TYPE_FIRST = 1;
    private final int TYPE_SECOND = 2;

    /**
     * 获取验证码网络请求
     */
    private void requestVerifyCode() {
        // Does nothing unless state is READY or RESEND. Moving to COUNTING first makes the button
        // unclickable, so another tap cannot start a second request while this one is open.
        if (state == STATE_READY || state == STATE_RESEND) {
            if (voiceState == STATE_VOICE_SENDING) {
                showToast(getString(R.string.login_voice_doing));
            } else {
                state = STATE_COUNTING;
                updateGetCodeButton();
                ApiClient.getInstance().getVerifyCode(etPhone.getText().toString(), new IApiCallBack<ApiResultSingle<JsonElement>>() {
                    @Override
                    public void onFailure(String responseString) {
                        showToast(responseString);
                        // On failure the server text is shown and the button becomes READY again,
                        // even if it had been RESEND.
                        state = STATE_READY;
                        updateGetCodeButton();
                    }

                    @Override
                    public void onSuccess(ApiResultSingle<JsonElement> apiResultdata) {
                        // Going to SENT makes updateGetCodeButton start the 60-second button
                        // countdown.
                        state = STATE_SENT;
                        updateGetCodeButton();
                        showToast(getString(R.string.tip20));
                    }
                });
            }
        }
    }

    /**
     * 根据状态刷新获取验证码按钮
     */
    private void updateGetCodeButton() {
        // Each state sets text, size, colour and clickability. STATE_SENT sets no text of its own
        // because startCountdown writes the seconds label. Because it also starts that countdown,
        // calling this twice with SENT restarts it from 60.
        switch (state) {
            case STATE_EMPTY:
                btnGetCode.setText("获取验证码");
                btnGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                btnGetCode.setTextColor(getResources().getColor(R.color.text_tips_7));
                btnGetCode.setClickable(false);
                break;
            case STATE_COUNTING:
                btnGetCode.setText("获取中...");
                btnGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                btnGetCode.setTextColor(getResources().getColor(R.color.text_tips_7));
                btnGetCode.setClickable(false);
                break;
            case STATE_READY:
                btnGetCode.setText("获取验证码");
                btnGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                btnGetCode.setTextColor(getResources().getColor(R.color.text_main_5));
                btnGetCode.setClickable(true);
                break;
            case STATE_SENT:
                ivPwdDelete.setVisibility(View.GONE);//验证码发送成功后隐藏密码删除按钮
                btnGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                btnGetCode.setTextColor(getResources().getColor(R.color.text_tips_7));
                btnGetCode.setClickable(false);
                startCountdown(TYPE_FIRST);
                break;
            case STATE_RESEND:
                btnGetCode.setText("重新获取");
                btnGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                btnGetCode.setTextColor(getResources().getColor(R.color.text_main_5));
                btnGetCode.setClickable(true);
                break;

            default:
                break;
        }
    }

    /**
     * 验证码发送之后倒计时
     */
    private void startCountdown(final int type) {
        // Any running Timer is cancelled first, so a new countdown, of either type, replaces the
        // old one and restarts from 60.
        cancelCountdown();
        countdown = 60;
        switch (type) {
            case TYPE_FIRST:
                etPhone.setEnabled(false);
                ivPhoneDelete.setVisibility(View.GONE);
                // Only TYPE_FIRST gets a label at once. For TYPE_SECOND the voice prompt keeps its
                // old text until the first tick, one second later.
                btnGetCode.setText("已发送（" + countdown + "s）");
                break;
            default:
                break;
        }
        // Each tick decrements countdown on the Timer thread and posts the label update with
        // runOnUiThread. With 1000 ms delay and period the labels read 59, 58 … 0, and the tick
        // that reaches 0, about 60 seconds after the start, also posts the reset.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                countdown -= 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case TYPE_FIRST:
                                btnGetCode.setText("已发送（" + countdown + "s）");
                                break;
                            case TYPE_SECOND:
                                tvVoicePrompt.setText(String.format(RegisterPhoneActivity.this.getString(R.string.login_voice_residue), countdown));
                                tvVoicePrompt.setTextColor(RegisterPhoneActivity.this.getResources().getColor(R.color.text_hint));
                                break;
                            default:
                                break;
                        }
                    }
                });

                if (countdown <= 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (type) {
                                case TYPE_FIRST:
                                    // At the end of an SMS countdown the phone field is editable
                                    // again, and RESEND makes the button clickable as "重新获取".
                                    etPhone.setEnabled(true);
                                    ivPhoneDelete.setVisibility(View.VISIBLE);
                                    state = STATE_RESEND;
                                    updateGetCodeButton();
                                    break;

                                case TYPE_SECOND:
                                    // Returning voiceState to STATE_VOICE lets the voice prompt
                                    // send again and stops blocking SMS requests.
                                    voiceState = STATE_VOICE;
                                    tvVoicePrompt.setText(Html.fromHtml("收不到验证码？试试<font color=#0bb27a>语音验证码<font>"));
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
                    cancel();
                    // Stops this task and the Timer so no tick follows the one that reached zero.
                    timer.cancel();

                }
            }
        };
        timer = new Timer();
        // The first tick fires after one second, then every second.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 检测手机号是否注册 调用此方法
     *
     * @param p
     */
    private void checkPhoneExists(final PhoneNotRegisteredCallback p) {
        // A successful checkMobileExist response is taken as "already registered": a toast and
        // nothing more. onFailure calls the callback without looking at responseString.
        ApiClient.getInstance().checkMobileExist(etPhone.getText().toString(), new IApiCallBack<ApiResultSingle<JsonElement>>() {
            @Override
            public void onFailure(final String responseString) {
                // With a null callback the check has no follow-up step.
                if (p != null) {
                    p.phoneNumberNotExist();
                }
            }

            @Override
            public void onSuccess(ApiResultSingle<JsonElement> apiResultdata) {
                showToast(getString(R.string.tip18));
            }
        });
    }

    /**
     * 手机号未注册时的回调
     */
    interface PhoneNotRegisteredCallback {
        /**
         * Carries out the step that follows a failed existence check.
         */
        void phoneNumberNotExist();
    }

    /**
     * 点击获取验证码之后 调用此方法 获取验证码
     */
    class RequestVerifyCodeCallback implements PhoneNotRegisteredCallback {
        @Override
        public void phoneNumberNotExist() {
            requestVerifyCode();
        }
    }

    /**
     * 手机号未注册时进行注册
     */
    class RegisterAccountCallback implements PhoneNotRegisteredCallback {
        @Override
        public void phoneNumberNotExist() {
            registerAccount();
        }
    }

    /**
     * 语音验证
     */
    class SendVoiceCodeCallback implements PhoneNotRegisteredCallback {
        @Override
        public void phoneNumberNotExist() {
            // The phone is read from the field when the check answers, not when the prompt was
            // tapped.
            sendVoiceCode(etPhone.getText().toString());
        }
    }

    private void sendVoiceCode(String mobile) {
        // The countdown starts and voiceState becomes SENDING before the request goes out, which
        // blocks SMS requests and further voice taps. onError undoes both. onSuccess only toasts
        // and leaves it to the countdown's end to restore voiceState.
        startCountdown(TYPE_SECOND);
        voiceState = STATE_VOICE_SENDING;
        RequestExecutor.getInstance().execute(new VoiceCodeRequest(), new VoiceCodeRequest.VoiceCodeParams(mobile), new ResultCallback<VoiceCodeRequest.VoiceCodeResult>() {
            @Override
            public void onError(String errorMsg) {
                cancelCountdown();
                showToast(errorMsg);
                voiceState = STATE_VOICE;
                refreshVoiceText(voiceState);
            }

            @Override
            public void onSuccess(VoiceCodeRequest.VoiceCodeResult result) {
                showToast(getString(R.string.login_voice_send_success));
            }
        });
    }

    /**
     * The parameter shadows the state field. Only STATE_VOICE changes the text, and any other
     * value leaves the prompt as it is.
     */
    public void refreshVoiceText(int state) {
        switch (state) {
            case STATE_VOICE:
                tvVoicePrompt.setText(Html.fromHtml("收不到验证码？试试<font color=#0bb27a>语音验证码<font>"));
                break;
        }

    }

    //取消倒计时
    private void cancelCountdown() {
        // The null checks let this run when no countdown is active. The fields are nulled so that
        // startCountdown builds a fresh Timer, because a cancelled java.util.Timer cannot schedule
        // again.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 注册   一步注册
     */
    private void registerAccount() {
        final String phone = etPhone.getText().toString();
        final String pwd = etPwd.getText().toString();
        // The nickname is sent as an empty string. Phone, code and password come from the fields
        // as they are when the callback runs.
        ApiClient.getInstance().Register(phone, etCode.getText().toString(), pwd, "", new IApiCallBack<com.dravivex.ehr.api.ApiResultElement>() {
            @Override
            public void onFailure(String responseString) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(ApiResultElement apidata) {
                // With isResult false nothing further happens. On true the success toast shows at
                // once and the rest waits on hd.
                if (apidata.isResult()) {
                    StatisticsUtil.cntRegister(context);
                    showToast(getString(R.string.tip19));
                    // After 800 ms it records the click statistic, stores the current time under
                    // "firstAdd", opens LoginActivity with the phone and password, and finishes.
                    hd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            StatisticsUtil.cntSimple(context, "注册页面-点击下一步");
                            ConfigUtil.save("firstAdd", System.currentTimeMillis());
                            LoginActivity.startThis(context, phone, pwd);
                            finish();
                        }
                    }, 800);
                }
            }
        });
    }

}
