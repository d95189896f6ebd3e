/*
 * Fetches interview participants from the server, sending a limit of 300 as a request parameter.
 * Entries whose isStop is true are dropped, and the rest are converted to select items and passed
 * to the callback. Each success replaces selectItems as a whole.
 */
package app.helper;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.entity.EmailSendInfo;

import app.util3.SelectHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description 下拉　面试参与人员
 */

public class ParticipantSource extends SelectHolder {

    public static final ParticipantSource INSTANCE = new ParticipantSource();

    public boolean refreshing = false;

    public static ParticipantSource getInstance() {
        addToList(INSTANCE);
        return INSTANCE;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        // Returns without calling back whenever refreshing is true; both result branches reset it
        // to false.
        if (refreshing) {
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("limit", 300);
        ApiEHR.getInstance().getApiData("/recruitment/api/config/participant/", paramsMap,
                new
                        IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onFailure(String msg) {
                                // callback may be null here; each use of it is guarded, so a
                                // refresh can be started just to fill selectItems.
                                if (callback != null) {
                                    callback.onFailure(msg);
                                }
                                refreshing = false;
                            }

                            @Override
                            public void onSuccess(ApiResultElement apiResultElement) {
                                selectItems = new ArrayList<>();
                                ArrayList<EmailSendInfo> emailSendInfos = apiResultElement.getDataArrayList
                                        ("objects", EmailSendInfo.class);
                                // Keeps server order. Example: three participants with one stopped
                                // yield two items.
                                for (EmailSendInfo emailSendInfo : emailSendInfos) {
                                    if (emailSendInfo.isStop()) {
                                        continue;
                                    }
                                    selectItems.add(emailSendInfo.convertToItem());
                                }
                                if (callback != null) {
                                    callback.onSuccess(selectItems, null);
                                }
                                refreshing = false;
                            }
                        });
    }
}
