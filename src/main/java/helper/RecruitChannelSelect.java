/*
 * Loads the recruitment channel choices from the EHR API into the inherited selectItems list and
 * hands them to the caller's callback. getInstance registers the shared instance through addToList
 * before returning it. refreshSelect then asks for up to 1000 channel records and turns each one
 * into a DialogSelectItem holding its id and name.
 */
package helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.util3.SelectHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Choices of recruitment channel (id, name), loaded once and kept until cleared.
 */
public class RecruitChannelSelect extends SelectHolder {

    public static final RecruitChannelSelect INSTANCE = new RecruitChannelSelect();

    public static RecruitChannelSelect getInstance() {
        addToList(INSTANCE);
        return INSTANCE;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // A single request with a limit of 1000, so records past the first 1000 are not loaded by
        // this call.
        paramsMap.put("limit", 1000);
        ApiEHR.getInstance().getApiData("/recruitment/api/config/recruitment_channel/", paramsMap, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                // The list is replaced only on success, so a failed refresh leaves the previous
                // choices in place.
                selectItems = new ArrayList<>();
                for (JsonElement element : apiResultElement.getDataToJsonArray("objects")) {
                    JsonObject object = element.getAsJsonObject();
                    DialogSelectItem item = new DialogSelectItem();
                    // Each record needs both id and name: Gson's get returns null for a missing
                    // key, and getAsString on that null throws.
                    item.setId(object.get("id").getAsString());
                    item.setContent(object.get("name").getAsString());
                    selectItems.add(item);
                }
                if (callback != null) {
                    // The extra argument is always null for this holder.
                    callback.onSuccess(selectItems, null);
                }
            }
        });
    }
}
