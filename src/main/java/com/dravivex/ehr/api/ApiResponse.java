package com.dravivex.ehr.api;

/**
 * Envelope of the Observable calls: data is the payload of type T.
 */
public class ApiResponse<T> extends ApiResult {

    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
