/*
 * Supplies the options of a select list by fetching them from the server and handing them to the
 * caller's callback, with a flag that stops a second request from starting while one is in flight.
 */
package app.helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import app.util3.SelectHolder;

import java.util.ArrayList;

/**
 * @Description 淘汰原因下拉选择
 */

public class EliminatedReasonSource extends SelectHolder {


    public static final EliminatedReasonSource INSTANCE = new EliminatedReasonSource();

    public boolean refreshing = false;

    /**
     * Passes the shared instance to SelectHolder.addToList on each call before returning it.
     */
    public static EliminatedReasonSource getInstance() {
        addToList(INSTANCE);
        return INSTANCE;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        // While a request is in flight, a second call returns at once and its callback is not
        // invoked; the flag is cleared in both result branches, after the callback has run.
        if (refreshing) {
            return;
        }
        refreshing = true;
        ApiEHR.getInstance().getApiDataNoParams("recruitment/api/config/eliminated_reason/", new
                IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg);
                        refreshing = false;
                    }

                    @Override
                    public void onSuccess(ApiResultElement apiResultElement) {
                        // Replaces the list rather than appending to it, so each success holds
                        // only the latest server response.
                        selectItems = new ArrayList<>();
                        selectItems.addAll(apiResultElement.getDataArrayList("objects",
                                DialogSelectItem.class));
                        callback.onSuccess(selectItems, null);
                        refreshing = false;
                    }
                });
    }
}
