/*
 * Loads offer templates for a dropdown. refreshSelect requests up to 100 templates, replaces
 * selectItems with the objects array parsed as DialogSelectItem, and then notifies the callback,
 * which may be null. Failures only forward the message.
 */
package app.helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import app.util3.SelectHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class OfferTemplateSelect extends SelectHolder {

    public static final OfferTemplateSelect INSTANCE = new OfferTemplateSelect();

    public boolean loading = false;

    public OfferTemplateSelect() {

    }

    public static OfferTemplateSelect getInstance() {
        SelectHolder.addToList(INSTANCE);
        return INSTANCE;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        // While loading is true, a call returns without fetching or ever calling its callback.
        if (loading) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();

        map.put("limit", 100);
        ApiEHR.getInstance().getApiData("/recruitment/api/offers/template/", map, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errMessage) {
                if (callback != null) {
                    callback.onFailure(errMessage);
                }
                // Both response paths reset loading to false after notifying the callback.
                loading = false;
            }

            @Override
            public void onSuccess(ApiResultElement data) {
                selectItems = new ArrayList<>();
                // Items come from the objects key of the response; if that key is missing, the
                // list may be empty.
                selectItems.addAll(data.getDataArrayList("objects", DialogSelectItem.class));
                if (callback != null) {
                    callback.onSuccess(selectItems, null);
                }
                loading = false;
            }
        });
    }
}
