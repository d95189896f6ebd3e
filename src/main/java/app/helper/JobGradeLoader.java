/*
 * Fetches the job-grade list from the EHR API and turns each returned string into a select item of
 * type 91, then hands the list to the caller's callback. getInstance registers the single shared
 * instance with SelectHolder on every call. refreshSelect returns at once while the loading flag
 * is true, and both result paths set the flag back to false.
 */
package app.helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import java.util.ArrayList;

import app.util3.SelectHolder;

public class JobGradeLoader extends SelectHolder {

    public static final JobGradeLoader instance = new JobGradeLoader();
    public boolean loading = false;

    public static JobGradeLoader getInstance() {
        SelectHolder.addToList(instance);
        return instance;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        if (loading) {
            return;
        }

        ApiEHR.getInstance().getApiDataNoParams("orgs/job_level/grade/list/", new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement data) {
                // A new list replaces selectItems, so items from an earlier load are dropped. The
                // callback receives the same list that is stored here.
                selectItems = new ArrayList<>();
                for (String type : data.getDataArrayList2(String[].class)) {
                    DialogSelectItem item = new DialogSelectItem();
                    item.setType(91);
                    item.setContent(type);
                    selectItems.add(item);
                }
                // The callback may be null; the items are still stored in selectItems.
                if (callback != null) callback.onSuccess(selectItems, null);
                loading = false;
            }


            @Override
            public void onFailure(String msg) {
                if (callback != null) callback.onFailure(msg);
                loading = false;
            }
        });

    }
}
