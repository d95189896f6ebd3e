/*
 * Supplies the certificate-type dropdown by querying the server with system_type set to 1. On
 * success the inherited selectItems is replaced by the response list, parsed as DialogSelectItem,
 * and passed to the callback. On failure only the error message is forwarded, and selectItems
 * keeps its previous contents.
 */
package app.helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import app.util3.SelectHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class CertificateTypeSelect extends SelectHolder {

    public static final CertificateTypeSelect INSTANCE = new CertificateTypeSelect();

    public CertificateTypeSelect() {

    }


    /**
     * @return 获取下拉实例
     */
    public static CertificateTypeSelect getInstance() {
        // Each call registers the shared instance with SelectHolder, and then the same object is
        // returned.
        SelectHolder.addToList(INSTANCE);
        return INSTANCE;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        HashMap<String, Object> map = new HashMap<>();

        map.put("system_type", 1);
        ApiEHR.getInstance().getApiData("/v1/certificate_type/type_list/", map, new IApiCallBack<ApiResultElement>() {

            @Override
            public void onSuccess(ApiResultElement data) {
                selectItems = new ArrayList<>();
                // Each element of the response data array becomes one DialogSelectItem, and the
                // list returned here is the one handed to the callback.
                selectItems = data.getDataArrayList(DialogSelectItem.class);
                callback.onSuccess(selectItems, null);
            }

            @Override
            public void onFailure(String errMessage) {
                callback.onFailure(errMessage);
            }
        });
    }


}
