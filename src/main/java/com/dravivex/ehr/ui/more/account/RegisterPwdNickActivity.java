/*
 * Second registration screen: it takes a password and a nickname and registers with the mobile and
 * verification code passed in the "mobile" and "verifycode" extras. On start it asks the server
 * for a random nickname and pre-fills the nickname field. The finish button checks that both
 * fields are non-empty, then calls Register. On success it records the statistic, hands the parsed
 * UserInfo to AppHelper, and posts a RegisterEnd event with the mobile and password. It also posts
 * a CloseActivityEvent naming RegisterPhoneActivity, then finishes itself half a second later.
 */
package com.dravivex.ehr.ui.more.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.AppHelper;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.ehr.event.RegisterEnd;
import com.dravivex.ehr.util.StatisticsUtil;
import app.helper.EventBusUtils;

@ActivityLayout(R.layout.activity_register_pwd_nicname)
public class RegisterPwdNickActivity extends BaseActivity {

    EditText etPwd;
    CheckBox ckSeePwd;
    ImageView ivPwdDelete;
    EditText etNickname;
    TextView tvTipNickname;
    Button btnFinish;
    TextView tvTipNicknameRepeat;

    /**
     * Holds the server's random nickname once it arrives. It is overwritten with the field's text
     * when finish is tapped, so only the field's value is sent.
     */
    String nickname = "";

    @Override
    public void initView() {
        etPwd = (EditText) $(R.id.et_pwd);
        ckSeePwd = (CheckBox) $(R.id.ck_see_pwd);
        ivPwdDelete = (ImageView) $(R.id.iv_pwd_delete);
        etNickname = (EditText) $(R.id.et_nickname);
        tvTipNickname = (TextView) $(R.id.tv_tip_nickname);
        btnFinish = (Button) $(R.id.btn_finish);
        tvTipNicknameRepeat = (TextView) $(R.id.tv_tip_nickname_repeat);

        // A failure is ignored, which leaves the tip text and an empty nickname field.
        ApiClient.getInstance().RegisterGetRndNickName(new IApiCallBack<com.dravivex.ehr.api.ApiResultElement>() {

            @Override
            public void onFailure(String responseString) {

            }

            @Override
            public void onSuccess(com.dravivex.ehr.api.ApiResultElement apidata) {
                tvTipNickname.setText(getString(R.string.str6));
                // The same "nickname" value is read twice, once for the field and once for the
                // nickname field.
                nickname = apidata.getDataStr("nickname");
                etNickname.setText(apidata.getDataStr("nickname"));
            }
        });

        ckSeePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择状态 显示明文--设置为可见的密码
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end after the password visibility changes.
                    etPwd.setSelection(etPwd.getText().toString().length());

                } else {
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

        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any nickname edit hides the repeat tip. INVISIBLE keeps its space in the layout.
                tvTipNicknameRepeat.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_delete:
                etPwd.setText("");
                break;

            case R.id.btn_finish:
                // Only an empty password is rejected. No length range is checked here.
                if (etPwd.getText().toString().length() <= 0) {
                    showToast("请输入密码");
                } else if (etNickname.getText().toString().length() <= 0) {
                    showToast("请输入昵称");
                } else {
                    nickname = etNickname.getText().toString();  //点击完成请求注册

                    // Both extras are read from the starting Intent on each tap. If the extras are
                    // absent, getStringExtra returns null and that null is passed to Register.
                    final String verifycode = getIntent().getStringExtra("verifycode");  //获取从上个页面传递过来的验证码
                    final String mobile = getIntent().getStringExtra("mobile");   //获取传过来的手机号码
                    final String password = etPwd.getText().toString();  //获取输入的密码
                    ApiClient.getInstance().Register(mobile, verifycode, password, nickname, new IApiCallBack<com.dravivex.ehr.api.ApiResultElement>() {
                        @Override
                        public void onFailure(String responseString) {
                            showToast(responseString);
                        }

                        @Override
                        public void onSuccess(ApiResultElement apidata) {
                            StatisticsUtil.cntRegister(context);
                            // The response is parsed as UserInfo and passed to AppHelper before
                            // any event is sent.
                            AppHelper.registerByHrlooSucceed(apidata.parseObject(UserInfo.class));
                            showToast(getString(R.string.tip19));
                            EventBusUtils.sendEvent(new RegisterEnd(mobile, password));
                            // RegisterPhoneActivity finishes itself when it receives this event
                            // with its own class name.
                            EventBusUtils.sendEvent(new CloseActivityEvent(RegisterPhoneActivity.class.getName()));
                            // This screen closes 500 ms after the success toast and events.
                            hd.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        }
                    });
                }
                break;

            default:
                break;

        }
    }


}
