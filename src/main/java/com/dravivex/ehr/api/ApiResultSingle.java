package com.dravivex.ehr.api;

/**
 * Envelope whose data is one value of type T (an object, or for JSON types the raw element).
 */
public class ApiResultSingle<T> extends ApiResult {

    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
