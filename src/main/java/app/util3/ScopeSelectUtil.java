/*
 * Fetches job titles from the api/orgs/job_title/paged_list/ endpoint and keeps them in the
 * inherited selectItems list, then reports them through the callback. getInstance passes the one
 * shared instance to addToList before returning it. The loading flag keeps at most one request in
 * flight.
 */
package app.util3;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The company's job titles (posts) as select items, cached until the management scope changes or a
 * job is added.
 */
public class ScopeSelectUtil extends SelectHolder {
    public static final ScopeSelectUtil instance = new ScopeSelectUtil();
    public boolean loading = false;

    public static ScopeSelectUtil getInstance() {
        addToList(instance);
        return instance;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        // While a request is running, a second call returns at once, and its callback is never
        // invoked.
        if (loading) return;
        loading = true;
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Asks for page 1 with a limit of 1000, so only the first 1000 titles that page returns
        // are used.
        paramsMap.put("p", 1);
        paramsMap.put("limit", 1000);
        ApiEHR.getInstance().getApiData("api/orgs/job_title/paged_list/", paramsMap, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                loading = false;
                if (callback != null) {
                    callback.onFailure(message);
                }
            }

            @Override
            public void onSuccess(ApiResultElement response) {
                loading = false;
                // A fresh list is assigned rather than the old one cleared, so a list handed out
                // to an earlier callback is not changed.
                selectItems = new ArrayList<>();
                selectItems.addAll(response.getDataArrayList("objects", DialogSelectItem.class));
                if (callback != null) {
                    callback.onSuccess(selectItems, null);
                }
            }
        });
    }
}
