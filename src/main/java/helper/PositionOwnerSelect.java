/*
 * Loads the job position owners from the recruitment API into SelectHolder's selectItems and
 * reports them through a callback. INSTANCE is created once, and getInstance registers it with
 * addToList before returning it. refreshSelect asks for up to 1000 owners. On success it replaces
 * selectItems with a new list of DialogSelectItem built from each object's id and name.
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
 * Choices of job position owner (id, name); refreshSelect always reloads them.
 */
public class PositionOwnerSelect extends SelectHolder {

    public static final PositionOwnerSelect INSTANCE = new PositionOwnerSelect();

    public static PositionOwnerSelect getInstance() {
        // addToList is called with the same INSTANCE every time getInstance runs.
        addToList(INSTANCE);
        return INSTANCE;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Only this one request is made, with limit 1000, so owners beyond that count are not
        // fetched.
        paramsMap.put("limit", 1000);
        ApiEHR.getInstance().getApiData("/recruitment/api/v2/job_position/owner_list/", paramsMap, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                // With a null callback, failures are dropped silently.
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                // A new list replaces the old one, so entries from an earlier load do not pile up.
                selectItems = new ArrayList<>();
                for (JsonElement element : apiResultElement.getDataToJsonArray("objects")) {
                    JsonObject object = element.getAsJsonObject();
                    DialogSelectItem item = new DialogSelectItem();
                    // Each object must have id and name. getAsString turns a numeric id into its
                    // text form.
                    item.setId(object.get("id").getAsString());
                    item.setContent(object.get("name").getAsString());
                    selectItems.add(item);
                }
                if (callback != null) {
                    // The second argument is always null here.
                    callback.onSuccess(selectItems, null);
                }
            }
        });
    }
}
