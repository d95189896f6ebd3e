package app.helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import app.util3.SelectHolder;

public class JobPositionOptions extends SelectHolder {
    public static final JobPositionOptions instance = new JobPositionOptions();
    public boolean loading = false;

    public static JobPositionOptions getInstance() {
        addToList(instance);
        return instance;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        if (loading) return;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("limit", 100);
        paramsMap.put("p", 1);
        paramsMap.put("status", 1);
        ApiEHR.getInstance().getApiData("/recruitment/api/mobile/job_position/", paramsMap, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                // 返回错误信息
                if (callback != null) {
                    callback.onFailure(message);
                }
                loading = false;
            }

            @Override
            public void onSuccess(ApiResultElement response) {
                selectItems = new ArrayList<>();
                selectItems.addAll(response.getDataArrayList("objects", DialogSelectItem.class));
                if (callback != null) {
                    callback.onSuccess(selectItems, null);
                }
                loading = false;
            }
        });
    }
}
