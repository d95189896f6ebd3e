/*
 * RxJava mapping step that casts each incoming value to BaseResp and lets
 * PinyinFetcher.applyPinyin merge it into the captured EmployeeDetail. It then emits that same
 * detail object, and any other input type throws ClassCastException.
 */
package app.employee.dialog;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity.PinyinFetcher;

import io.reactivex.rxjava3.functions.Function;

public final class EmployeeDetailLoadFunction implements Function {
    private final EmployeeDetail employeeDetail;

    public EmployeeDetailLoadFunction(EmployeeDetail employeeDetail) {
        this.employeeDetail = employeeDetail;
    }

    @Override
    public final Object apply(Object it) throws Throwable {
        PinyinFetcher.applyPinyin(employeeDetail, (BaseResp) it);
        return employeeDetail;
    }
}
