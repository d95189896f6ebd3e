package com.dravivex.ehr.api;

import app.util3.AppUtils;

import com.dravivex.ehr.entity.SimpleResultModel;
import com.google.gson.JsonElement;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import storage.KeyValueStore;

/**
 * Request facade of the older screens: the calls of ApiEHR, plus the host and token handling
 * those screens did here.
 */
public class ApiClient extends ApiEHR {

    private static volatile ApiClient apiClient;

    public static ApiClient getInstance() {
        if (apiClient == null) {
            synchronized (ApiClient.class) {
                if (apiClient == null) {
                    apiClient = new ApiClient();
                }
            }
        }
        return apiClient;
    }

    /**
     * @return the API base address now in use.
     */
    public String getBaseUri() {
        return AppUtils.getBaseUrl();
    }

    /**
     * Points the HTTP services at the base address now set (after a host change).
     */
    public void initApiHelper() {
        RetrofitUrlManager.getInstance().setGlobalDomain(getBaseUri());
    }

    /**
     * Sends the given access token with the following requests.
     */
    public void addHead(String accessToken) {
        KeyValueStore.encode("access_token", accessToken);
    }

    /**
     * Deletes an uploaded attachment by its key; the callback gets whether the server did it, with
     * its message.
     */
    public void deleteAttachment(String key, final AppCallback<SimpleResultModel> callback) {
        deleteAttachment(key, new IApiCallBack<ApiResultSingle<JsonElement>>() {
            @Override
            public void onSuccess(ApiResultSingle<JsonElement> result) {
                callback.success(new SimpleResultModel(true, result.getMsg()));
            }

            @Override
            public void onFailure(String errMsg) {
                callback.success(new SimpleResultModel(false, errMsg));
            }
        });
    }
}
