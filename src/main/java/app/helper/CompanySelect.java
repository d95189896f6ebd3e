/*
 * Supplies company choices for a selection dialog. refreshSelect fetches the user's companies from
 * the API and skips entries marked stopped. It converts the rest into select items, stores them in
 * the inherited selectItems, and passes them to the optional callback.
 */
package app.helper;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.entity.EmailSendInfo;

import java.util.ArrayList;
import java.util.List;

import app.util3.SelectHolder;

public class CompanySelect extends SelectHolder {

    public static final CompanySelect instance = new CompanySelect();
    public boolean loading = false;

    //定义一个共有的静态方法，返回该类型实例
    public static CompanySelect getInstance(){
        //加到列表
        addToList(instance);
        // Passes the shared instance to addToList on every call, not only the first, then returns
        // it.
        return instance;
    }

    @Override
    public void refreshSelect(Callback2 cb) {
        // While loading is true the call returns at once and cb is never invoked. Both API
        // callbacks reset it to false.
        if (loading) return;
        String url = "/ucenter/companys/user/?participant_type=1";
        ApiEHR.getInstance().getApiDataNoParams(url, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess( ApiResultElement result ){
                // A fresh list replaces selectItems only on success, so a failed request keeps the
                // previous items.
                selectItems = new ArrayList<>();
                List<EmailSendInfo> emailSendInfoList = result.getDataArrayList(EmailSendInfo.class);
                for(EmailSendInfo info : emailSendInfoList){
                    if(info.isStop()){
                        continue;
                    }
                    selectItems.add(info.convertToItem());
                }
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
