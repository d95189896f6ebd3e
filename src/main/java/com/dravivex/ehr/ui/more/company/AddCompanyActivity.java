/*
 * Collects a person's name and company name, then either activates the account or creates a
 * company through the shared API client. On success it stores the resulting company, opens the
 * main screen and asks the login screen to close. Callers come in through one of two goThis
 * methods: one passes a Login, and the other passes a sub-account's token, company number and
 * company name. initView reads those extras, shows or hides the input sections and starts loading
 * the user's phone and email, which validation needs outside the activated path. A button tap runs
 * validateInput and then submit, whose success callback hands off to completeSetup.
 */
package com.dravivex.ehr.ui.more.company;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.AppHelper;
import com.dravivex.ehr.core.AppStateManager;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.common.sdk.entity.Company;
import com.dravivex.ehr.entity.CompanyInfo;
import com.dravivex.ehr.entity.Login;
import com.dravivex.ehr.entity.UserInfoNew;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.util.UserInfoManager;
import com.dravivex.ehr.util.StatisticsUtil;
import app.helper.EventBusUtils;
import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.ehr.widget.TitleBar;

import org.greenrobot.eventbus.Subscribe;

@ActivityLayout(R.layout.activity_add_company)
public class AddCompanyActivity extends BaseActivity {


    private EditText userNameInput;

    private EditText companyNameInput;

    private ApiClient apiManager;

    private BorderRadiusButton addButton;

    private Context activityContext;

    private TitleBar titleBar;

    private Login login;

    /**
     * validateInput sets nickname and companyNameText. mobile and email arrive asynchronously from
     * loadUserInfo and stay null until then.
     */
    private String nickname, companyNameText, mobile, email;

    private boolean activated;//true-已激活 false-未激活

    private LinearLayout activateLayout;

    private LinearLayout unActivateLayout;

    private EditText unActivateCompanyName;

    private String newCompanyName;

    /**
     * Sub-account values read from the intent in initView and reused unchanged by completeSetup.
     */
    private String accessToken, companyNo, companyName;

    private boolean subAccount; // 子账户登录

    private LinearLayout companyLayout;

    private View companyView;

    /**
     * Blocks a second request while one is pending. Only a failed request clears it, because
     * success finishes the activity.
     */
    private boolean submitting = false;

    /**
     * Starts the normal flow, and initView reads the Login back under the same "addCompany" key.
     */
    public static void goThis(Context context, Login login) {
        Intent intent = new Intent(context, AddCompanyActivity.class);
        intent.putExtra("addCompany", login);
        context.startActivity(intent);
    }

    /**
     * Starts the sub-account flow, and initView branches on the true "subAccount" flag set here.
     */
    public static void goThis(Context context, String accessToken, String companyNo, String companyName) {
        Intent intent = new Intent(context, AddCompanyActivity.class);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("companyNo", companyNo);
        intent.putExtra("companyName", companyName);
        intent.putExtra("subAccount", true);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_add_btn:
                // Taps made while a request is pending are ignored.
                if (submitting) {
                    return;
                }
                if (validateInput()) {
                    // The flag is set only after validation passes, so a rejected form can be
                    // submitted again at once.
                    submitting = true;
                    submit();
                }
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

        userNameInput = (EditText) findViewById(R.id.company_add_user_name);
        companyNameInput = (EditText) findViewById(R.id.company_add_company_name);
        activateLayout = (LinearLayout) $T(R.id.company_add_activate);
        unActivateLayout = (LinearLayout) $T(R.id.company_add_un_activate);
        unActivateCompanyName = (EditText) $T(R.id.company_add_un_activate_company_name);
        companyLayout = (LinearLayout) $T(R.id.company_add_company_layout);
        companyView = $T(R.id.company_add_company_view);

        titleBar = getTitleBar();

        addButton = (BorderRadiusButton) $(R.id.company_add_btn);

        apiManager = ApiClient.getInstance();

        activityContext = this;
        titleBar.setTitle("完善基本信息");
        setCountTitle("完善企业信息页面");

        subAccount = getIntent().getBooleanExtra("subAccount", false);

        // In sub-account mode activated keeps its default false, so validation and submit both
        // take the activation path.
        if (subAccount) {
            accessToken = getIntent().getStringExtra("accessToken");
            companyNo = getIntent().getStringExtra("companyNo");
            companyName = getIntent().getStringExtra("companyName");
            // A known company name is shown read-only. With no name, the company row and its
            // companion view are hidden.
            if (!TextUtils.isEmpty(companyName)) {
                companyNameInput.setText(companyName);
                companyNameInput.setFocusable(false);
                companyNameInput.setFocusableInTouchMode(false);
            } else {
                companyLayout.setVisibility(View.GONE);
                companyView.setVisibility(View.GONE);
            }
            unActivateLayout.setVisibility(View.GONE);
        } else {
            login = getIntent().getParcelableExtra("addCompany");
            if (login != null) {
                if (!TextUtils.isEmpty(login.getName())) {
                    userNameInput.setText(login.getName());
                }
            }
            // A non-empty token from the Login is passed to the shared client's addHead before
            // this screen makes any request.
            if (login != null) {
                String acsTok = login.getAccessToken();
                if (!TextUtils.isEmpty(acsTok)) {
                    apiManager.addHead(login.getAccessToken());
                }
                activated = login.isActivated();
            }
            // Activated users see only the second section, which holds unActivateCompanyName. All
            // others see only the first section, with the name and company fields.
            if (activated) {
                activateLayout.setVisibility(View.GONE);
            } else {
                unActivateLayout.setVisibility(View.GONE);
            }
        }
        // Runs in both modes, and its callback fills mobile and email later.
        loadUserInfo();
    }

    private boolean validateInput() {
        // An activated user outside sub-account mode only enters a company name. Everyone else
        // goes through the checks below in order, and the first failure shows its message.
        if (activated && !subAccount) {
            newCompanyName = unActivateCompanyName.getText().toString().trim();
            if (TextUtils.isEmpty(newCompanyName)) {
                showToast("请输入企业名称");
                return false;
            }
        } else {
            nickname = userNameInput.getText().toString().trim();
            companyNameText = companyNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                showToast("请输入您的姓名");
                return false;
            } else if (userNameInput.length() < 2) {
                showToast("请输入2～10位字符的姓名");
                return false;
            } else if (TextUtils.isEmpty(companyNameText)) {
                showToast("请输入您的公司名称");
                return false;
            } else if (companyNameText.length() < 2) {
                showToast("请输入2～25位字符的企业名称");
                return false;
            } else if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email)) {
                showToast("获取用户信息失败");
                return false;
            }
        }
        return true;
    }

    private void loadUserInfo() {
        UserInfoManager.getInstance().getUserInfo(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfoNew uin) {
                mobile = uin.getMobile();
                email = uin.getEmail();
            }
        });
    }

    private void submit() {
        // activated picks the endpoint. addCompany sends only the new company name, while
        // userActivate sends the name, company name, email and phone gathered earlier.
        if (activated) {
            apiManager.addCompany(newCompanyName, new IApiCallBack<ApiResultSingle<CompanyInfo>>() {
                @Override
                public void onSuccess(ApiResultSingle<CompanyInfo> result) {
                    completeSetup(result.getData());
                }

                @Override
                public void onFailure(String msg) {
                    submitting = false;
                    showToast(msg);
                }
            });
        } else {
            ApiParams params = new ApiParams();
            params.setNickname(nickname);
            params.setCompanyName(companyNameText);
            params.setUserEmail(email);
            params.setUserPhone(mobile);
            apiManager.userActivate(params, new IApiCallBack<ApiResultSingle<CompanyInfo>>() {
                @Override
                public void onSuccess(ApiResultSingle<CompanyInfo> result) {
                    completeSetup(result.getData());
                }

                @Override
                public void onFailure(String msg) {
                    submitting = false;
                    showToast(msg);
                }
            });
        }
    }

    /**
     * Builds the Company saved as "login_info", and where its fields come from depends on the
     * mode.
     */
    private void completeSetup(CompanyInfo companyInfo) {

        Company company = new Company();

        if (!subAccount) {
            company.setAccesstoken(login.getAccessToken());

            // An activated user's response carries the company number and full name at top level,
            // so they are read directly.
            if (activated) {
                company.setCompanyNo(companyInfo.getCompanyNo());
                company.setName(companyInfo.getFullname());
                showToast("创建企业成功");
            } else {
                // An activation response nests the company, so its number and name are also copied
                // into companyInfo, giving the info stored below top-level values. If the nested
                // company is null, both objects keep no number or name.
                Company com = companyInfo.getCompany();
                if (com != null) {
                    company.setCompanyNo(com.getCompanyNo());
                    company.setName(com.getFullname());
                    companyInfo.setCompanyNo(com.getCompanyNo());
                    companyInfo.setFullname(com.getFullname());
                }
            }
            MApplication.setCompany(company);
        } else {
            // Sub-account mode builds the company entirely from intent extras and never calls
            // MApplication.setCompany.
            company.setCompanyNo(companyNo);
            company.setName(companyName);
            company.setAccesstoken(accessToken);
        }

        // 完善企业信息，将状态设置为从此界面进入主界面
        AppStateManager.getInstance().setAddCompanyActivityGoMainActivity();
        // The app state, company info and saved config are all set before the main screen starts.
        AppHelper.setCompanyInfo(companyInfo);
        ConfigUtil.save("login_info", company);
        MainActivity.startThis(activityContext);
        // Asks the login screen to close by posting an event that names it.
        EventBusUtils.sendEvent(new CloseActivityEvent("LoginActivity"));
        StatisticsUtil.cntSimple(context, "完善企业信息成功");
        finish();
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // No event code leads to any action here, because SELECT_CITY_COMPLETE is matched and then
        // ignored.
        switch (event.getCode()) {
            case RefreshEvent.SELECT_CITY_COMPLETE:
                break;
        }
    }
}
