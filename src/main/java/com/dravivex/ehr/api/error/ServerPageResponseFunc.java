/*
 * Unwraps a paged API response in an RxJava map step, passing the data bean on when the result
 * flag is set.
 */
package com.dravivex.ehr.api.error;

import com.dravivex.common.sdk.http.exception.ApiException;
import com.dravivex.ehr.api.ApiPageResponse;

import io.reactivex.rxjava3.functions.Function;

/**
 * 分页对象正常情况处理，将ApiPageResponse<T>转为ApiPageResponse.DataBean<T>，失败时抛出ApiException
 */

public class ServerPageResponseFunc<T> implements Function<ApiPageResponse<T>, ApiPageResponse.DataBean<T>> {

    @Override
    public ApiPageResponse.DataBean<T> apply(ApiPageResponse<T> response) throws Exception {
        // A false flag becomes an ApiException with the server's code and message, so the stream
        // ends in onError.
        if (!response.isResult()) {
            throw new ApiException(response.getResultCode(), response.getErrorMsg());
        }
        return response.getData();
    }

}
