/*
 * Second step of the phone flows. It sends an SMS code to the number from the intent, runs a
 * 60-second resend countdown, and checks the code once the entry widget reports it complete. init
 * reads the "type" and "phoneNumber" extras and creates the LoginPresenter; initView finds the
 * views and sends the first code at once. After a correct code, flow 1 logs in through the
 * presenter, which reads back the ResetPasswordEvent stored here through getUserInput, and the
 * other flows pass the number and code on to ModifyPassword2Activity. A Timer thread decrements
 * the shared countDown and posts UI updates through runOnUiThread, and cancelCountDown stops it
 * before each restart and in onDestroy.
 */
package com.dravivex.ehr.ui.more.account;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bigbangbutton.editcodeview.EditCodeListener;
import com.bigbangbutton.editcodeview.EditCodeView;
import com.dravivex.ehr.R;
import com.dravivex.ehr.request.RequestExecutor;
import com.dravivex.ehr.request.callback.ResultCallback;
import com.dravivex.ehr.api.ApiClient2;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultHrloo;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.AppHelper;
import com.dravivex.ehr.common.CompanyHelper;
import com.dravivex.ehr.common.ToastUtil;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.common.sdk.entity.Company;
import com.dravivex.ehr.entity.Login;
import com.dravivex.ehr.entity.UserInfoNew;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.more.account.login.LoginContract;
import com.dravivex.ehr.ui.more.account.login.LoginPresenter;
import com.dravivex.ehr.ui.more.account.login.ResetPasswordEvent;
import com.dravivex.ehr.ui.more.account.login.request.VoiceCodeRequest;
import com.dravivex.ehr.ui.more.company.AddCompanyActivity;
import com.dravivex.ehr.widget.CommonDialog;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@ActivityLayout(R.layout.activity_modify_password1)
public class ModifyPassword1Activity extends BaseActivity implements LoginContract.View2{

    private TextView        titleText, descText, countDownText, voiceCodeText, msgCodeText;
    private EditCodeView    codeView;
    private View            getCodeLayout;

    int                     sendState;
    /**
     * Flow type from the intent; onVerifySuccess branches on it.
     */
    int                     verifyType;
    /**
     * Stays null until flow 1 verifies a code; getUserInput returns it to the presenter.
     */
    ResetPasswordEvent      userInput;
    UserInfoNew userInfo;

    private LoginContract.Presenter presenter;

    private String          phoneNumber, verifyCode;
    Timer                   countDownTimer;
    TimerTask               countDownTask;
    /**
     * Written on the timer thread and read on the UI thread in showCountDown.
     */
    int                     countDown;

    /**
     * Starts the countdown before the request so the resend options are hidden at once. An error
     * cancels the countdown and shows the options again.
     */
    private void sendVoiceCode(){
        startCountDown();
        VoiceCodeRequest.VoiceCodeParams params = new VoiceCodeRequest.VoiceCodeParams(phoneNumber);
        RequestExecutor.getInstance().execute(new VoiceCodeRequest(), params, new ResultCallback<VoiceCodeRequest.VoiceCodeResult>() {
            @Override
            public void onError(String errMsg) {
                cancelCountDown();
                countDownText.setVisibility(View.GONE);
                getCodeLayout.setVisibility(View.VISIBLE);
                showToast(errMsg);
            }

            @Override
            public void onSuccess(VoiceCodeRequest.VoiceCodeResult data) {
                showToast(getString(R.string.login_voice_send_success));
            }
        });
    }

    /**
     * Example: second 42 renders "42" in colour followed by the resend and voice text. Visibility
     * is switched only on the first call, so later ticks just replace the text.
     */
    private void showCountDown(int second){
        countDownText.setText(Html.fromHtml(CompanyHelper.getHtmlFormatTextColor("#ff9900", second + "") + "秒后重发短信验证码<br><br>使用语音验证码"));
        if(countDownText.getVisibility() == View.GONE) {
            countDownText.setVisibility(View.VISIBLE);
            getCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same pattern as sendVoiceCode: the countdown runs optimistically, and a failure
     * restores the resend options.
     */
    private void sendVerifyCode() {
        startCountDown();
        final ApiClient2 apiClient2 = ApiClient2.getInstance();
        apiClient2.sendVerifyCode(phoneNumber, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(final String errMsg) {
                showToast(errMsg);
                cancelCountDown();
                countDownText.setVisibility(View.GONE);
                getCodeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                sendState = 3;
                showToast("验证码已发送");
            }
        });
    }

    private void checkVerifyCode() {
        ApiClient2.getInstance().checkVerifyCode(phoneNumber, verifyCode, new Callback<ApiResultHrloo>() {
            @Override
            public void onResponse(Call<ApiResultHrloo> call, Response<ApiResultHrloo> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, which ends in the
                // second error toast.
                ApiResultHrloo result = response.body();
                if (result != null) {
                    // Zero means the code was accepted; otherwise the entry is cleared so a new
                    // code can be typed, which triggers a fresh check.
                    if (result.getResult() == 0) {
                        onVerifySuccess();
                    } else {
                        showToast("验证码不正确");
                        codeView.clearCode();
                    }
                } else {
                    showToast(getString(R.string.service_fail2));
                }
            }

            @Override
            public void onFailure(Call<ApiResultHrloo> call, Throwable t) {
                showToast(getString(R.string.service_fail));
            }
        });

    }

    /**
     * Flow 1 stores the number and code for the presenter before logging in. Every other flow
     * hands them to the next screen and finishes this one, so back does not return here.
     */
    private void onVerifySuccess() {
        switch (verifyType) {
            case 1:
                userInput = new ResetPasswordEvent("", "", phoneNumber, verifyCode);
                presenter.doLogin("phone");
                break;
            default:
                ModifyPassword2Activity.start(context, verifyType, phoneNumber, verifyCode);
                finish();
                break;
        }

    }

    /**
     * Cancels any previous timer first, so repeated sends never run two countdowns. The first tick
     * comes after 1 s and shows 59; the 60th tick shows 0, restores the resend options and stops
     * both the task and the timer from inside the timer thread.
     */
    private void startCountDown() {
        cancelCountDown();

        countDown = 60;
        showCountDown(countDown);

        countDownTask = new TimerTask() {
            @Override
            public void run() {
                countDown--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCountDown(countDown);
                    }
                });

                if (countDown <= 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countDownText.setVisibility(View.GONE);
                            getCodeLayout.setVisibility(View.VISIBLE);
                        }
                    });

                    cancel();
                    countDownTimer.cancel();
                }
            }
        };

        countDownTimer = new Timer();
        countDownTimer.schedule(countDownTask, 1000, 1000);
    }

    /**
     * Does nothing when no countdown is running, because both references are null-checked and then
     * cleared.
     */
    private void cancelCountDown() {
        if (countDownTask != null) {
            countDownTask.cancel();
            countDownTask = null;
        }

        if (countDownTimer != null) {
            countDownTimer.purge();
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public static void start(Context context, int type, String phoneNumber) {
        Intent intent = ToastUtil.getGeneralIntent(context, ModifyPassword1Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("phoneNumber", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        if(isAlive()){
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if(isAlive()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getStringResource(int resId) {
        return null;
    }

    @Override
    public void goMainActivity() {
        MainActivity.startThis(context);
        finish();
    }


    @Override
    public void showNoRegisterTip(String loginName) {

    }

    @Override
    public void showPasswordOrPhone(String loginName) {

    }

    @Override
    public void init() {
        verifyType = getIntExtra("type");
        phoneNumber = getStringExtra("phoneNumber");
        // Read here but not used elsewhere in this class.
        userInfo = AppHelper.getUserInfo();

        presenter = new LoginPresenter(this);
    }

    @Override
    public void initView() {
        getTitleBar().showLine(false);
        descText = $T(R.id.tv_desc);
        codeView = $T(R.id.ecv_code);
        getCodeLayout = $T(R.id.ll_get_code_layout);
        countDownText = $T(R.id.tv_count_down);
        msgCodeText = $(R.id.tv_get_msg_code);
        voiceCodeText = $(R.id.tv_get_voice_code);

        titleText = $(R.id.tv_prompt_title);

        // The first code is sent as soon as the views are set up, with no user action.
        descText.setText("验证码已发送至：" + phoneNumber);
        sendVerifyCode();

        switch (verifyType) {
            case 0:
                setCountTitle("注册-输入验证码页面");
                break;
            case 1:
                setCountTitle("验证码登录-输入验证码页面");
                break;
            case 2:
                setCountTitle("忘记密码-输入验证码页面");
                break;
            case 3:
                setCountTitle("修改密码-输入验证码页面");
                break;
            default:
                break;
        }

        codeView.setEditCodeListener(new EditCodeListener() {
            @Override
            public void onCodeReady(String code) {
                // Each time the widget reports a complete code, it is stored and checked at once.
                verifyCode = code;
                checkVerifyCode();
            }
        });
    }

    @Override
    public void refreshCodeBtn(int i) {

    }

    @Override
    public void refreshCountDown(int voiceCount, int msgCount) {

    }

    @Override
    public void finishComplete() {

    }

    @Override
    public void refreshVoiceText(int i) {

    }

    /**
     * With a non-null login it is passed on directly; otherwise lastCompany must be non-null for
     * its token and company number.
     */
    @Override
    public void goAddCompanyActivity(Login login, Company lastCompany, String nickName) {
        if (login != null) {
            AddCompanyActivity.goThis(context, login);
        } else {
            AddCompanyActivity.goThis(context, lastCompany.getAccesstoken(),
                    lastCompany.getCompanyNo(), nickName);
        }
        finish();
    }

    @Override
    public void showCleanPhone(int i) {

    }

    @Override
    public ResetPasswordEvent getUserInput(String s) {
        return userInput;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.delayedClick(v, 350);
        switch (v.getId()) {
            // Sending an SMS code again restarts the countdown inside sendVerifyCode.
            case R.id.tv_get_msg_code:
                sendVerifyCode();
                break;
            case R.id.tv_get_voice_code:
                // A voice code is requested only after the user confirms in this dialog.
                CommonDialog dialog = new CommonDialog(context);
                dialog.setTitle("接听语音验证码")
                        .setMessage("你将收到示例平台电话播报的\n语音验证码，请注意接听");
                dialog.setPositiveButton("确认接听", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendVoiceCode();
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer before destruction keeps later ticks from posting UI updates to this
        // activity.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public boolean isAlive() {
        // On API 17 and later this tests isDestroyed; older versions fall back to isFinishing.
        // showLoading and dismissLoading touch the dialog only while this returns true.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(!isDestroyed()){
                return true;
            }
        }else{
            if(!isFinishing()){
                return true;
            }
        }
        return false;
    }
}
