/*
 * Performs the first step of an account-and-password login against the EHR API and returns the
 * referer value the server puts in its response data. The typed account is cached as the login
 * phone only when it looks like a mobile number, so logins by other account names leave the stored
 * phone alone. The referer it returns is the kind of value LoginHrlooStepTwoUseCase takes as its
 * input.
 */
package com.dravivex.ehr.ui.more.account.login.domain;

import app.helper.CommonUtil;

import android.util.Log;

import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.ui.more.account.login.UserInputEntity;

import app.usecase.UseCase;

import storage.KeyValueStore;

/**
 * 作用: hrloo 登录第一步
 * 弃用
 */
@Deprecated
public class LoginHrlooStepOneUseCase extends UseCase<LoginHrlooStepOneUseCase.RequestValues, LoginHrlooStepOneUseCase.ResponseValues> {

    @Override public void executeUseCase(final RequestValues requestValues) {
        Log.d("loginActivity", "LoginHrlooStepOneUseCase");
        mApiEHR.doLoginByHrloo(requestValues.mUserInputEntity.getAccount(), requestValues.mUserInputEntity.getPassword(), new IApiCallBack<ApiResultElement>() {
            @Override public void onFailure(String errMsg) {
                Log.d("loginActivity", "LoginHrlooStepOneUseCase onFailure:" + errMsg);
                getUseCaseCallBack().onError(errMsg);
            }

            @Override public void onSuccess(ApiResultElement result) {

                //保存手机号 到本地
                if (CommonUtil.checkMobile(requestValues.mUserInputEntity.getAccount())) {
                    // Reached from any onSuccess regardless of result.isResult(), and only when
                    // CommonUtil.checkMobile accepts the account string; the referer is reported
                    // either way.
                    KeyValueStore.CacheStore.encode("login_phone", requestValues.mUserInputEntity.getAccount());
                }
                getUseCaseCallBack().onSuccess(new ResponseValues(result.getDataStr("referer")));
                Log.d("loginActivity", "LoginHrlooStepOneUseCase onSuccess");
            }
        });
    }

    public static final class ResponseValues implements UseCase.ResponseValue {

        public String referer;

        public ResponseValues(String referer) {
            this.referer = referer;
        }

        public String getReferer() {
            return referer;
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {


        public UserInputEntity mUserInputEntity;

        public RequestValues(UserInputEntity userInputEntity) {
            mUserInputEntity = userInputEntity;
        }
    }
}
