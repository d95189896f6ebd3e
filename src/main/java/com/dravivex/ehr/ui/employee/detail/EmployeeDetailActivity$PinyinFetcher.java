/*
 * Turns each EmployeeDetail into a pinyin request. apply puts the employee name under "name",
 * calls getNamePinyin2 and maps the response through applyPinyin, which sets the full pinyin on
 * that same detail object. Through onErrorReturn, a failed request emits the detail unchanged
 * instead of an error.
 */
package com.dravivex.ehr.ui.employee.detail;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.ehr.api.CallGeneral;
import com.dravivex.ehr.entity.NamePinyinBean;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

/**
 * Fetches the pinyin of the employee's name and sets it on the detail.
 */
public class EmployeeDetailActivity$PinyinFetcher
implements Function<EmployeeDetail, ObservableSource<EmployeeDetail>> {

    public final EmployeeDetailActivity activity;
    public final CallGeneral general;

    public EmployeeDetailActivity$PinyinFetcher(EmployeeDetailActivity activity, CallGeneral general) {
        this.activity = activity;
        this.general = general;
    }

    @Override
    public ObservableSource<EmployeeDetail> apply(final EmployeeDetail detail) throws Exception {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("name", detail.getEmpName());
        return general.getNamePinyin2(data)
                .map(resp -> applyPinyin(detail, resp))
                .onErrorReturn(new EmployeeDetailActivity$PinyinFetcher$ErrorFallback(this, detail));
    }

    public static EmployeeDetail applyPinyin(EmployeeDetail detail, BaseResp resp) throws Throwable {
        // The response data is cast to NamePinyinBean. When the data is null, the detail is
        // returned with its pinyin unchanged.
        NamePinyinBean csName = (NamePinyinBean) resp.getData();
        if (csName != null) {
            detail.setNamePinyin(csName.getFull_pinyin());
        }
        return detail;
    }

}
