/*
 * Loads job-level choices for a selection dialog. refreshSelect requests the base list from the
 * API and parses the returned items directly as DialogSelectItem. It stores them in selectItems
 * and passes them to the optional callback.
 */
package app.helper;

import app.util3.SelectHolder;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import java.util.ArrayList;

public class JobLevelSelect extends SelectHolder {

    public static final JobLevelSelect instance = new JobLevelSelect();
    public boolean loading = false;

    //定义一个共有的静态方法，返回该类型实例
    public static JobLevelSelect getInstance(){
        //加到列表
        addToList(instance);
        return instance;
    }

    @Override
    public void refreshSelect(Callback2 cb) {
        // Returns without calling cb while loading is true. Both callbacks set it back to false.
        if (loading) return;
        String url = "api/orgs/job_level/base_list/";
        ApiEHR.getInstance().getApiDataNoParams(url, new IApiCallBack<ApiResultElement>() {
            @Override public void onSuccess( ApiResultElement resultElement ){
                // Replaced only on success, so a failed request leaves the earlier items in place.
                selectItems = new ArrayList<>();
                selectItems.addAll(resultElement.getDataArrayList(DialogSelectItem.class));
                if ( cb != null )cb.onSuccess(selectItems, null);
                loading = false;
            }
            @Override public void onFailure( String errorMsg ) {
                if (cb != null) cb.onFailure(errorMsg);
                loading = false;
            }
        });
    }
}
