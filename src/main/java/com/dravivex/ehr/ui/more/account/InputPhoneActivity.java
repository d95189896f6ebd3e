/*
 * Collects a phone number for one of four account flows chosen by the "start_type" extra and
 * forwards it to ModifyPassword1Activity together with a flow type. onCreate binds the views and
 * then calls initCustomView, which sets the texts for the flow, restores any number passed in and
 * attaches a watcher that enables Next only at exactly 11 characters. onNextClick validates the
 * number and calls checkPhoneRegistered. That request's callbacks branch into showRegisteredDialog
 * or showUnregisteredDialog, and the shared requesting flag stops a second request while one is
 * pending. Flow 3 skips the input and uses the stored user's mobile, and a CloseActivityEvent
 * naming this class finishes the screen.
 */
package com.dravivex.ehr.ui.more.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiUrls;
import com.dravivex.ehr.common.AppHelper;
import com.dravivex.ehr.common.CompanyHelper;
import com.dravivex.ehr.common.ToastUtil;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.util.ActivityUtil;
import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.ehr.widget.CommonDialog;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.Subscribe;

public class InputPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_prompt_title)   public TextView    mTitleText;
    @BindView(R.id.tv_desc)           public TextView    mDescText;
    @BindView(R.id.et_phone)          public EditText    mPhoneNumber;
    @BindView(R.id.v_custom_line)     public View        mLine;
    @BindView(R.id.btn_next)          public BorderRadiusButton       mNext;
    @BindView(R.id.iv_clear)          public View        mClear;
    @BindView(R.id.ll_user_protocol)  public View        mProtocolLayout;
    // 0 注册，1 验证码登录，2 找回密码，3 修改登录密码
    private int startType;
    /**
     * Set before the existence check starts and cleared in both callbacks; while true, further
     * Next clicks start no new request.
     */
    boolean    requesting;
    /**
     * Mirrors the Next button's enabled state; onNextClick requires it in addition to the format
     * check.
     */
    private boolean     nextEnabled = false;

    /**
     * Holds the number from the intent until initCustomView restores it, then is overwritten with
     * the field's text when the check starts; the dialogs and the next screen read it from here.
     */
    private String      phoneNumber;

    /**
     * Called from initCustomView before the text watcher is attached, so setText here does not run
     * the 11-character rule. Any non-empty restored number enables Next whatever its length, and
     * onNextClick still checks the format.
     */
    private void restorePhoneNumber() {
        if (TextUtils.isEmpty(phoneNumber)) {
            disableNext();
        } else {
            mPhoneNumber.setText(phoneNumber);
            // Places the cursor after the last character so typing continues at the end.
            mPhoneNumber.setSelection(mPhoneNumber.getText().length());
            mClear.setVisibility(View.VISIBLE);
            enableNext();
        }
    }

    private void enableNext() {
        nextEnabled = true;
        mNext.setEnabled(true);
    }

    private void disableNext() {
        nextEnabled = false;
        mNext.setEnabled(false);
    }

    /**
     * Copies the current field text into phoneNumber before the request so the dialogs and the
     * next screen use what was typed. A success callback is read as the number being registered
     * and a failure callback as not registered. Both callbacks clear requesting and dismiss the
     * loading dialog.
     */
    private void checkPhoneRegistered() {
            if (!requesting) {
                requesting = true;
                loadingDialog.show();

                phoneNumber = mPhoneNumber.getEditableText().toString();
                final ApiClient apiClient = ApiClient.getInstance();
                apiClient.checkMobileExist(phoneNumber, new IApiCallBack<ApiResultSingle<JsonElement>>() {
                    @Override
                    public void onFailure(final String errMsg) {
                        showUnregisteredDialog();
                        requesting = false;
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(ApiResultSingle<JsonElement> result) {
                        showRegisteredDialog();
                        requesting = false;
                        loadingDialog.dismiss();
                    }
                });
            }
    }

    /**
     * Reached only for flows 0 to 2, because onNextClick sends flow 3 elsewhere. Flow 0 asks
     * whether to log in and, on confirm, opens the code screen as flow 1. Flows 1 and 2 continue
     * directly with their own type.
     */
    private void showRegisteredDialog() {
        switch (startType) {
            case 0:
                CommonDialog dialog = new CommonDialog(context);
                dialog.setTitle("手机号已注册")
                        .setMessage("是否使用该手机号登录？");
                dialog.setPositiveButton("登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModifyPassword1Activity.start(context, 1, phoneNumber);
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.show();
                break;
            case 1:
            case 2:
                ModifyPassword1Activity.start(context, startType, phoneNumber);
                break;
        }
    }

    /**
     * Mirrors showRegisteredDialog. Flow 0 continues registration directly. Flows 1 and 2 offer to
     * register, and confirming opens the code screen as flow 0.
     */
    private void showUnregisteredDialog()
    {
        switch (startType) {
            case 0:
                ModifyPassword1Activity.start(context, startType, phoneNumber);
                break;
            case 1:
            case 2:
                CommonDialog dialog = new CommonDialog(context);
                dialog.setTitle("手机号未注册")
                        .setMessage("是否使用该手机号注册？");
                dialog.setPositiveButton("注册", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModifyPassword1Activity.start(context, 0, phoneNumber);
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

    /**
     * Passes an empty number, so restorePhoneNumber leaves Next disabled until 11 characters are
     * typed.
     */
    public static void startThis(Context context, int type) {
        startThis(context, type, "");
    }

    /**
     * Both extras are read back in initCustomView under the same keys.
     */
    public static void startThis(Context context, int state, String phone) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra("start_type", state);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Subscribe
    public void closeThis(CloseActivityEvent event){
        // Matches on the simple class name, so events naming other screens are ignored.
        if(event.getName().equals(getClass().getSimpleName())){
            finish();
        }
    }

    /**
     * Uses the bound view fields, so it must run after ButterKnife.bind.
     */
    public void initCustomView() {
        getTitleBar().showLine(false);

        startType = getIntExtra("start_type");
        phoneNumber = getStringExtra("phone");

        switch (startType) {
            case 0:
                mTitleText.setText("新用户注册");
                setCountTitle("注册页面");

                mDescText.setText("企业用户请使用公司指定的手机号注册");
                mProtocolLayout.setVisibility(View.VISIBLE);

                restorePhoneNumber();
                break;
            case 1:
                mTitleText.setText("短信验证码登录");
                setCountTitle("验证码登录页面");

                restorePhoneNumber();
                break;
            case 2:
                setCountTitle("忘记密码页面");
                mTitleText.setText("找回密码");

                restorePhoneNumber();

                break;
            // Shows the stored user's mobile in colour instead of an input. It hides the field and
            // its underline and sets a 25dp top margin, converted to pixels by the display
            // density, on the description.
            case 3:
                mTitleText.setText("修改登录密码");
                mDescText.setText(Html.fromHtml("你需要通过手机号" + CompanyHelper.getHtmlFormatTextColor("#ff9900", AppHelper.getUserInfo().getMobile()) + "来进行身份验证"));
                ((LinearLayout.LayoutParams) mDescText.getLayoutParams()).topMargin = ((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()));
                mLine.setVisibility(View.GONE);
                mPhoneNumber.setVisibility(View.GONE);
                break;
        }

        // Attached after the switch, so it reacts only to user edits and the clear button, not to
        // the restored number.
        mPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Example: typing the 11th digit enables Next, and deleting one digit or typing a
                // 12th disables it again.
                if (s.length() == 11) {
                    enableNext();
                } else {
                    disableNext();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty text fires the watcher, which hides the clear icon and disables Next.
                mPhoneNumber.setText("");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_input_phone);
        ButterKnife.bind(this);
        initCustomView();
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        ToastUtil.delayedClick(mNext, 500);
        switch (startType) {
            case 0:
            case 1:
            case 2:
                // The format check runs first and shows a toast on failure; the request then also
                // needs nextEnabled.
                if (!ActivityUtil.checkMobile(mPhoneNumber.getEditableText().toString())) {
                    showToast("手机号码不正确");
                } else if (nextEnabled) {
                    checkPhoneRegistered();
                }
                break;
            case 3:
                // Flow 3 goes on without a server check, using the logged-in user's mobile.
                ModifyPassword1Activity.start(context, startType, AppHelper.getUserInfo().getMobile());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_protocol)
    public void onProtocolClick(){
        BrowserActivity.start(context, ApiUrls.protocolUrl);
    }
}
