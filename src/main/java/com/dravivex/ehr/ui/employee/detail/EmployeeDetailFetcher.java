/*
 * Save callback that, once DataDetailBaseActivity has stored its pictures, asks the server for the
 * target type's details of the same employee.
 */
package com.dravivex.ehr.ui.employee.detail;

import app.employee.dialog.SuccessCallback;

import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.ehr.api.ApiEHR;

public class EmployeeDetailFetcher implements SuccessCallback {

    public final DataDetailBaseActivity activity;
    public final EmployeeDataType dataType;
    /**
     * 1 means the previous type and 2 the next one, as DetailApiCallback reads it.
     */
    public final int direction;

    public EmployeeDetailFetcher(DataDetailBaseActivity activity, EmployeeDataType type, int direction) {
        this.activity = activity;
        this.dataType = type;
        this.direction = direction;
    }

    @Override
    public void succ() {
        ApiEHR.getInstance().getEmployeeDataDetail(activity.employeeId, dataType.getType(), new DetailApiCallback(this));
    }
}
