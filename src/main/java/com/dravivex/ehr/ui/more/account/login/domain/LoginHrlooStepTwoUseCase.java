/*
 * Completes a login by exchanging a referer for the user's login records, then either stops at a
 * no-company state or sets up the whole signed-in session. The response data is parsed with the
 * app's shared Gson into a list of Login, and only the first entry is used. Without a company
 * number it only caches the access token and returns type NO_COMPANY. With one, it builds
 * LoginBean, CompanyInfo and Company from that entry, calls AppUtils.loginSuccess and
 * HrUtils.login, starts permission and department setup, and returns type 0 with the company.
 */
package com.dravivex.ehr.ui.more.account.login.domain;

import android.text.TextUtils;
import android.util.Log;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.Company;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.LoginBean;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.entity.Login;

import java.util.List;

import app.util3.AppUtils;
import app.util3.PermissionChecker;
import app.util3.DepManageManager;
import app.util4.HrUtils;

import app.usecase.UseCase;

import com.google.gson.reflect.TypeToken;

import storage.KeyValueStore;

import component.AppComponentHolder;

import com.google.gson.JsonElement;

/**
 * 作用: 通过hrloo登陆
 * 弃用
 */
@Deprecated
public class LoginHrlooStepTwoUseCase extends UseCase<LoginHrlooStepTwoUseCase.RequestValues, LoginHrlooStepTwoUseCase.ResponseValue> {
    /**
     * Marks a ResponseValue whose company is null because the login entry had no company number;
     * the other outcome uses type 0.
     */
    public static final int NO_COMPANY = -1;

    //通过hrloo登陆
    @Override public void executeUseCase(final RequestValues requestValues) {

        Log.d("loginActivity", "LoginHrlooStepTwoUseCase");
        mApiEHR.doLoginByHrloo2(requestValues.referer, new IApiCallBack<ApiResultSingle<JsonElement>>() {
            @Override public void onFailure(String errMsg) {
                Log.d("loginActivity", "LoginHrlooStepTwoUseCase onFailure:" + errMsg);
                getUseCaseCallBack().onError(errMsg);
            }

            @Override public void onSuccess(ApiResultSingle<JsonElement> apiResultSingle) {

                if (apiResultSingle.isResult()) {
                    // The payload is read as a JSON array of Login objects using the Gson instance
                    // from the app component, so a single JSON object instead of an array would
                    // fail to parse.
                    List<Login> loginList =
                        AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson()
                            .fromJson(apiResultSingle.getData(), new TypeToken<List<Login>>() {
                            }.getType());

                    //列表为空时生成默认空对象,去进行判断
                    Login login;
                    // A null or empty list falls back to a blank Login, so the branch below still
                    // runs and is decided by that blank entry's fields. With two or more entries,
                    // say two companies, only index 0 is used.
                    if (loginList != null && loginList.size() > 0) {
                        login = loginList.get(0);
                    } else {
                        login = new Login();
                    }

                    //无公司时，companyNo为空
                    if (TextUtils.isEmpty(login.getCompanyNo())) {
                        // 保存token
                        KeyValueStore.CacheStore.encode("access_token", login.getAccessToken());
                        // Reached when the company number is null or empty, since
                        // TextUtils.isEmpty covers both. The token was cached just above, and the
                        // caller must check type before using company, which is null here.
                        getUseCaseCallBack().onSuccess(new ResponseValue(null, NO_COMPANY, login));
                    } else {
                        //直接进行保存以及获取数据
                        LoginBean loginBean = new LoginBean();
                        loginBean.setAccesstoken(login.getAccessToken());
                        loginBean.setAccredit_status(login.getAccreditStatus());
                        loginBean.setCompany_no(login.getCompanyNo());
                        loginBean.setGraytoken(login.getGrayToken());
                        loginBean.setIs_activated(login.isActivated());
                        loginBean.setName(login.getName());
                        loginBean.setPid(login.getPid());
                        CompanyInfo companyInfo = new CompanyInfo();
                        companyInfo.setFullname(login.getName());
                        companyInfo.setCompanyNo(login.getCompanyNo());
                        // The three objects copy the same token, number and name from the Login.
                        // LoginBean and CompanyInfo go to AppUtils.loginSuccess, while the Company
                        // goes back to the caller.
                        AppUtils.loginSuccess(loginBean, companyInfo);
                        Company company = new Company();
                        company.setName(login.getName());
                        company.setCompanyNo(login.getCompanyNo());
                        company.setAccesstoken(login.getAccessToken());
                        HrUtils.login();
                        //权限的初始化
                        PermissionChecker.getInstance().getAccountPermission();
                        DepManageManager.getInstance().initDepManage();
                        getUseCaseCallBack().onSuccess(new ResponseValue(company, 0, login));
                        Log.d("loginActivity", "LoginHrlooStepTwoUseCase onSuccess:");
                    }
                }
            }
        });
    }

    public final static class ResponseValue implements UseCase.ResponseValue {
        public Company company;
        public Login login;
        public int type;

        /**
         * @param company 可为null，需要根据type进行判断
         */
        public ResponseValue(Company company, int type, Login login) {
            this.company = company;
            this.type = type;
            this.login = login;
        }

        public Company getCompany() {
            return company;
        }

        public Login getLogin() {
            return login;
        }

        public int getType() {
            return type;
        }
    }

    public final static class RequestValues implements UseCase.RequestValues {
        public String referer;

        public RequestValues(String referer) {
            this.referer = referer;
        }
    }
}
