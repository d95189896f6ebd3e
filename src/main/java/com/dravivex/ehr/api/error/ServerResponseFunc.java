package com.dravivex.ehr.api.error;

import com.dravivex.common.sdk.http.exception.ApiException;
import com.dravivex.ehr.api.ApiResponse;

import io.reactivex.rxjava3.functions.Function;

/**
 * 正常情况处理，将ApiResponse<T>转为T，失败时抛出ApiException
 */
public class ServerResponseFunc<T> implements Function<ApiResponse<T>, T> {

    @Override
    public T apply(ApiResponse<T> response) throws Exception {
        // A false (or missing) result flag becomes an ApiException with the server's code and
        // message, so the failure reaches the stream's error path.
        if (!Boolean.TRUE.equals(response.isResult())) {
            throw new ApiException(response.getResultCode(), response.getErrorMsg());
        }
        return response.getData();
    }
}
