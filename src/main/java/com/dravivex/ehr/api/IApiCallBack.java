/*
 * Receives an ApiResult subtype on success, or an error message string on failure.
 */
package com.dravivex.ehr.api;

public interface IApiCallBack<T extends ApiResult> {

    void onSuccess(T result);

    void onFailure(String errMsg);
}
