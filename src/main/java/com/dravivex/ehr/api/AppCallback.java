package com.dravivex.ehr.api;

/**
 * Callback of the older screens' requests: gets the result of a finished request.
 */
public interface AppCallback<T> {
    void success(T result);
}
