/*
 * Fetches the company profile for the current session from the EHR API and stores it app-wide
 * through AppUtils. For an activated account it also caches the chosen company's access token and
 * a logged-in flag. The caller's Company and activation flag pass straight through into the
 * ResponseValue, together with the full name read from the server data.
 */
package com.dravivex.ehr.ui.more.account.login.domain;

import android.util.Log;

import com.dravivex.common.sdk.entity.Company;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;

import app.util3.AppUtils;

import app.usecase.UseCase;

import storage.KeyValueStore;

/**
 * 作用: 根据access_token 获取公司信息
 * 弃用
 */
@Deprecated
public class GetCompanyInfoUseCase extends UseCase<GetCompanyInfoUseCase.RequestValues, GetCompanyInfoUseCase.ResponseValue> {

    @Override
    public void executeUseCase(final RequestValues requestValues) {

        Log.d("loginActivity", "GetCompanyInfoUseCase");
        mApiEHR.getCompanyInfo(new IApiCallBack<ApiResultSingle<CompanyInfo>>() {
            @Override
            public void onFailure(String err) {
                Log.d("loginActivity", "GetCompanyInfoUseCase onFailure ：" + err);
                getUseCaseCallBack().onError(err);
            }

            @Override public void onSuccess(ApiResultSingle<CompanyInfo> result) {

                CompanyInfo companyInfo = result.getData();
                // Both the API result flag and a non-null payload are required before anything is
                // stored or reported, since companyInfo.getFullname() is read below.
                if (result.isResult() && companyInfo != null) {
                    AppUtils.setCompanyInfo(companyInfo);
                    // Only an activated account gets its token persisted and login_success set.
                    // For an inactive one the profile is still stored, and the response carries
                    // isActivated false so the caller can decide what comes next.
                    if (requestValues.isActivated) {
                        KeyValueStore.CacheStore.encode("access_token", requestValues.company.getAccesstoken());
                        KeyValueStore.CacheStore.encode("login_success", true);
                    }
                    getUseCaseCallBack().onSuccess(
                        new ResponseValue(requestValues.company, requestValues.isActivated, companyInfo.getFullname()));
                }
                Log.d("loginActivity", "GetCompanyInfoUseCase onSuccess");
            }
        });
    }

    public final static class RequestValues implements UseCase.RequestValues {

        /**
         * Decides whether the access token of company is written to the cache on success.
         */
        public boolean isActivated;
        public Company company;

        public RequestValues(boolean isActivated, Company company) {
            this.isActivated = isActivated;
            this.company = company;
        }
    }

    public final static class ResponseValue implements UseCase.ResponseValue {
        public Company company;
        public boolean isActivated;
        public String fullName;

        public ResponseValue(Company company, boolean isActivated, String fullName) {
            this.company = company;
            this.isActivated = isActivated;
            this.fullName = fullName;
        }

        public Company getCompany() {
            return company;
        }

        public String getFullName() {
            return fullName;
        }

        public boolean isActivated() {
            return isActivated;
        }
    }
}
