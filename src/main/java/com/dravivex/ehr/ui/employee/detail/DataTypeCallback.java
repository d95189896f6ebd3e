/*
 * Receives the attachment-type response for DataTypeListActivity. A failure dismisses loading,
 * shows the message and releases the request lock. A success dismisses loading and hands the
 * response to DataTypeParseTask on a new thread, and that task later posts UiUpdateTask to the UI
 * thread.
 */
package com.dravivex.ehr.ui.employee.detail;

import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

public class DataTypeCallback implements IApiCallBack<ApiResultElement> {

    public final DataTypeListActivity owner;
    /**
     * False when the load came from pull-to-refresh, so failure handling and UiUpdateTask call
     * loadDataComplete to end that gesture.
     */
    public final boolean refresh;

    public DataTypeCallback(DataTypeListActivity owner, boolean isRefresh) {
        this.owner = owner;
        this.refresh = isRefresh;
    }

    @Override
    public void onFailure(String msg) {
        owner.dismissLoading();
        if (owner.isFirstLoad) {
            owner.showToast(msg);
            owner.isFirstLoad = false;
        }
        if (!refresh) {
            owner.ptrRecyclerView.loadDataComplete();
            owner.showToast(msg);
        }
        // Clearing the flag lets loadDataTypes start the next request, since it returns early
        // while the flag is set.
        owner.isRequesting = false;
    }

    @Override
    public void onSuccess(final ApiResultElement apiResultElement) {
        owner.dismissLoading();
        // 解析结果数据(耗时, 在子线程进行)
        new Thread(new DataTypeParseTask(this, apiResultElement)).start();
    }
}
