/*
 * Asks the EHR API whether a phone number is already registered and reports the answer as a
 * boolean through the use-case callback. A successful API call means the number exists. One
 * specific failure message is turned into a "does not exist" success, and every other failure is
 * passed on as an error.
 */
package com.dravivex.ehr.ui.more.account.login.domain;

import android.util.Log;

import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;

import app.usecase.UseCase;

import com.google.gson.JsonElement;

/**
 * 作用: 检测手机号是否存在
 * 弃用
 */
@Deprecated
public class CheckMobileExistUseCase extends UseCase<CheckMobileExistUseCase.RequestValues, CheckMobileExistUseCase.ResponseValue> {
    @Override public void executeUseCase(RequestValues requestValues) {

        Log.d("loginActivity", "CheckMobileExistUseCase");
        mApiEHR.checkMobileExist(requestValues.phoneNum, new IApiCallBack<ApiResultSingle<JsonElement>>() {
            @Override public void onFailure(String errMsg) {
                // This is an exact, case-sensitive text match. Only this one server message counts
                // as a normal "not registered" answer, so changing its wording on either side
                // turns that case into an onError.
                if ("手机号不存在".equals(errMsg)) {
                    getUseCaseCallBack().onSuccess(new ResponseValue(false));
                } else {
                    getUseCaseCallBack().onError(errMsg);
                }
                Log.d("loginActivity", "CheckMobileExistUseCase onFailure:" + errMsg);
            }

            @Override public void onSuccess(ApiResultSingle<JsonElement> result) {
                Log.d("loginActivity", "CheckMobileExistUseCase onSuccess");
                getUseCaseCallBack().onSuccess(new ResponseValue(true));
            }
        });

    }

    public final static class RequestValues implements UseCase.RequestValues {
        public String phoneNum;

        public RequestValues(String phoneNum) {
            this.phoneNum = phoneNum;
        }
    }

    public class ResponseValue implements UseCase.ResponseValue {

        public boolean isExist;

        public ResponseValue(boolean isExist) {
            this.isExist = isExist;
        }

        public boolean isExist() {
            return isExist;
        }
    }
}
