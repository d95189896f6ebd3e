package com.dravivex.ehr.api;

import java.util.List;

/**
 * Envelope whose data is a JSON array of T.
 */
public class ApiResultList<T> extends ApiResult {

    public List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
