/*
 * Asks the EHR API to deliver a voice verification code to a phone number and turns the outcome
 * into the use-case callback. The failure message is passed through as onError, and any success
 * becomes an empty ResponseValues. Unlike the text-code variant it logs nothing and uses the plain
 * ApiResult type.
 */
package com.dravivex.ehr.ui.more.account.login.domain;

import com.dravivex.ehr.api.ApiResult;
import com.dravivex.ehr.api.IApiCallBack;

import app.usecase.UseCase;

/**
 * 作用: 获取语音验证码
 * 弃用
 */
@Deprecated
public class GetVoiceCodeUseCase extends UseCase<GetVoiceCodeUseCase.RequestValues, GetVoiceCodeUseCase.ResponseValues> {
    /**
     * Override this to set the code to be executed.
     */
    @Override public void executeUseCase(RequestValues requestValues) {
        mApiEHR.getVoiceCode(requestValues.phone, new IApiCallBack<ApiResult>() {
            @Override public void onFailure(String errMsg) {
                getUseCaseCallBack().onError(errMsg);
            }

            @Override public void onSuccess(ApiResult apiResult) {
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
