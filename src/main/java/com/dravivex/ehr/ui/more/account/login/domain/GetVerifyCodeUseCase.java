/*
 * Asks the EHR API to send a verification code to the given phone number and reports only whether
 * the request went through. The API's error message is forwarded unchanged. On success an empty
 * ResponseValues is returned because the API payload is not read.
 */
package com.dravivex.ehr.ui.more.account.login.domain;

import android.util.Log;

import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;

import app.usecase.UseCase;

import com.google.gson.JsonElement;

/**
 * 作用: 获取验证码
 * 弃用
 */
@Deprecated
public class GetVerifyCodeUseCase extends UseCase<GetVerifyCodeUseCase.RequestValues, GetVerifyCodeUseCase.ResponseValues> {
    /**
     * Override this to set the code to be executed.
     */
    @Override public void executeUseCase(RequestValues requestValues) {
        Log.d("loginActivity", "GetVerifyCodeUseCase");
        mApiEHR.getVerifyCode(requestValues.phone, new IApiCallBack<ApiResultSingle<JsonElement>>() {
            @Override public void onFailure(String errMsg) {
                Log.d("loginActivity", "GetVerifyCodeUseCase onFailure :" + errMsg);
                getUseCaseCallBack().onError(errMsg);
            }

            @Override public void onSuccess(ApiResultSingle<JsonElement> apiResultSingle) {
                Log.d("loginActivity", "GetVerifyCodeUseCase onSuccess");
                // The JsonElement payload is ignored and any API-level success counts, so the
                // caller cannot tell from this response what the server sent back.
                getUseCaseCallBack().onSuccess(new ResponseValues());
            }
        });
    }

    public final static class RequestValues implements UseCase.RequestValues {
        public String phone;

        public RequestValues(String phone) {
            this.phone = phone;
        }
    }

    public final static class ResponseValues implements UseCase.ResponseValue {

    }
}
