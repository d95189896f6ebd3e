/*
 * Collects a phone number for a new company account, checks it, and passes it on to
 * CASettingAddActivity.startAdd. The dial code starts as "+86" and can be changed through a
 * country-code picker started with request code 4376. Any other OK result is treated as a contact
 * pick: its empId is looked up and the employee's mobile fills the field, possibly changing the
 * dial code. onNext rejects the user's own number and any mobile already among the accounts passed
 * to startThis. The page finishes when a CloseActivityEvent carries this class's simple name.
 */
package com.dravivex.ehr.ui.more.caccount;

import helper.UserInfoHelper;

import utils.LogUtils;
import app.helper.ListUtils;
import utils.ScreenUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.CompanyAccount;
import com.dravivex.ehr.ui.employee.linkman.EmployeeBooksActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import router.Router;

import common.PhoneCheckUtils;

/**
 * 添加账号页面
 */
@Deprecated
public class CompanyAccountAddActivity extends BaseActivity {

    @BindView(R.id.company_account_add_title)
    public TitleBar mTitleBar;
    @BindView(R.id.company_account_add_phone)
    public EditText mPhone;
    @BindView(R.id.company_account_add_clear)
    public ImageView mClear;
    @BindView(R.id.company_account_add_phone_book)
    public ImageView mPhoneBook;
    @BindView(R.id.company_account_add_next)
    public Button mNextBtn;
    
    /**
     * Existing accounts from startThis, used only for the duplicate-mobile check in onNext; may be
     * null, which skips that check.
     */
    public List<CompanyAccount> allCompanyAccounts;
    /**
     * Current dial code. "+86" selects China-format validation and adds no prefix to the number
     * passed on.
     */
    public String areaCodeStr = "+86";
    public TextView tvAreaCode;

    public static void startThis(Context context, List<CompanyAccount> allCompanyAccounts) {
        Intent intent = new Intent(context, CompanyAccountAddActivity.class);
        // The cast throws unless the caller's list is Serializable (an ArrayList is, for example).
        intent.putExtra("allCompanyAccounts", (Serializable) allCompanyAccounts);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_account_add);
        ButterKnife.bind(this);
        // tvAreaCode has no @BindView, so it is looked up here, before initValue attaches its
        // click listener.
        tvAreaCode = (TextView) findViewById(R.id.tvAreaCode);
        initValue();
    }

    private void initValue() {
        allCompanyAccounts = (List<CompanyAccount>) getSerializableExtra("allCompanyAccounts");
        mTitleBar.setTitle("添加账号");
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds text.
                if (s.toString().length() > 0) {
                    mClear.setVisibility(View.VISIBLE);
                } else {
                    mClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 4376 is the one onActivityResult checks to recognise the picker's
                // reply.
                Router.getInstance().build("/public/SelectCountryCodeActivity").withInt("select", 1).navigation(CompanyAccountAddActivity.this, 4376);
            }
        });
    }

    @Subscribe
    public void closeThis(CloseActivityEvent ev) {
        // Events naming other screens are ignored.
        if (ev.getName().equals(CompanyAccountAddActivity.class.getSimpleName())) {
            finish();
        }
    }

    @OnClick(R.id.company_account_add_phone_book)
    public void openPhoneBook() {
        EmployeeBooksActivity.startThis(context, "company_account_add");
    }

    @OnClick(R.id.company_account_add_clear)
    public void clearUserInput() {
        mPhone.setText("");
    }

    @OnClick(R.id.company_account_add_next)
    public void onNext() {
        String phone = mPhone.getText().toString();
        // "+86" numbers must pass checkChinaPhone; numbers with any other dial code need only pass
        // checkPhoneMaxLength.
        if (("+86".equals(areaCodeStr) && PhoneCheckUtils.INSTANCE.checkChinaPhone(phone)) || (!"+86".equals(areaCodeStr) && PhoneCheckUtils.INSTANCE.checkPhoneMaxLength(phone))) {
            if (phone.equals(UserInfoHelper.getUserInfo().getMobile())) {
                showToast("您不能邀请自己");
                return;
            }
            // Duplicates are found by exact string equality with each account's mobile, and the
            // first match stops the search.
            if (ListUtils.listOk(allCompanyAccounts)) {
                for (CompanyAccount k : allCompanyAccounts) {
                    if (phone.equals(k.getMobile())) {
                        showToast("该账号已在邀请中");
                        return;
                    }
                }
            }
            // With dial code "+852" and input "12345678", this passes "+852 12345678"; with "+86"
            // only the number itself is passed.
            CASettingAddActivity.startAdd(context, (!"+86".equals(areaCodeStr) ? areaCodeStr + " " : "") + phone);
        } else {
            showToast("请输入正确的手机号码");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4376 && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("country_item_name");
            String code = data.getStringExtra("country_item_code");
            // A missing or empty code from the picker resets the dial code to "+86".
            if (TextUtils.isEmpty(code)) {
                code = "+86";
            }
            tvAreaCode.setText(code);
            areaCodeStr = code;
        } else if (resultCode == RESULT_OK) {
            findName = data.getStringExtra("name");
            String empId = data.getStringExtra("empId");
            LogUtils.log("findName=" + findName);
            getSelectUserMobile(empId);
            ScreenUtils.hideKb(context);
        }
    }

    public String findName;

    private void getSelectUserMobile(String empId) {
        showLoading();
        ApiParams apiParams = new ApiParams();
        apiParams.setId(empId);
        ApiEHR.getInstance().getEmployeeInfo(apiParams, new IApiCallBack<ApiResultSingle<EmployeeDetail>>() {
            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResultSingle<EmployeeDetail> element) {
                String mobile = element.getData().getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    // 带区号的号码格式为 "区号 号码"
                    String[] arraysStr = mobile.split(" ");
                    if (arraysStr.length == 2) {
                        areaCodeStr = arraysStr[0];
                        mobile = arraysStr[1];
                        tvAreaCode.setText(areaCodeStr);
                    }
                }
                mPhone.setText(mobile);
                // Moves the cursor to the end of the filled number.
                mPhone.setSelection(mobile.length());
                dismissLoading();
            }
        });

    }
}
