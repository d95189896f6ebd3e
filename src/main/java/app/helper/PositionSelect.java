/*
 * Loads job-position choices. refreshSelect fetches the position list, fills selectItems from the
 * response, and reports to the optional callback.
 */
package app.helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import java.util.ArrayList;

import app.util3.SelectHolder;

public class PositionSelect extends SelectHolder {

    public static final PositionSelect instance = new PositionSelect();
    public boolean loading = false;

    //定义一个共有的静态方法，返回该类型实例
    public static PositionSelect getInstance(){
        //加到列表
        addToList(instance);
        return instance;
    }

    @Override
    public void refreshSelect(Callback2 cb) {
        // Returns without calling cb while loading is true. Both callbacks set it back to false.
        if (loading) return;
        String url = "orgs/job_position/list/";
        ApiEHR.getInstance().getApiDataNoParams(url, new IApiCallBack<ApiResultElement>() {
            @Override public void onSuccess( ApiResultElement resultElement ){
                selectItems = new ArrayList<>();
                // Items are read from the "objects" entry of the response data. A failed request
                // keeps the previous list.
                selectItems.addAll(resultElement.getDataArrayList("objects", DialogSelectItem.class));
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
