/*
 * Logs in with a phone number and its verification code, both taken from a UserInputEntity. Once
 * the server accepts the login, it remembers the phone number locally and hands back the referer
 * string from the response data. Failures are forwarded to the caller as onError with the API's
 * message.
 */
package com.dravivex.ehr.ui.more.account.login.domain;

import android.util.Log;

import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.ui.more.account.login.UserInputEntity;

import app.usecase.UseCase;

import storage.KeyValueStore;

/**
 * 作用: 通过手机验证码登陆
 */
@Deprecated
public class LoginHrlooByPhoneUseCase extends UseCase<LoginHrlooByPhoneUseCase.RequestValues, LoginHrlooByPhoneUseCase.ResponseValues> {
    @Override public void executeUseCase(final RequestValues requestValues) {
        mApiEHR.doLoginHrlooByPhone(requestValues.userInputEntity.getPhone(), requestValues.userInputEntity.getCode(), new IApiCallBack<ApiResultElement>() {
            @Override public void onFailure(String errMsg) {
                Log.d("onFailure", ":LoginHrlooByPhoneUseCase");
                getUseCaseCallBack().onError(errMsg);
            }

            @Override public void onSuccess(ApiResultElement result) {
                // The phone is cached under login_phone only when the server's result flag is
                // true, so a rejected code leaves any earlier saved number in place.
                if (result.isResult()) {
                    //保存手机号 到本地
                    KeyValueStore.CacheStore.encode("login_phone", requestValues.userInputEntity.getPhone());
                    getUseCaseCallBack().onSuccess(new ResponseValues(result.getDataStr("referer")));
                }
            }
        });
    }


    public static final class ResponseValues implements UseCase.ResponseValue {

        /**
         * Value of the referer key in the response data, as returned by getDataStr.
         */
        public String referer;

        public ResponseValues(String referer) {
            this.referer = referer;
        }

        public String getReferer() {
            return referer;
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {

        public UserInputEntity userInputEntity;

        public RequestValues(UserInputEntity userInputEntity) {
            this.userInputEntity = userInputEntity;
        }
    }
}
