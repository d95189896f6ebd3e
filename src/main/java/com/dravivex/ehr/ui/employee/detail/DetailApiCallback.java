/*
 * Handles the server reply for the adjacent data type that EmployeeDetailFetcher asked for, and
 * replaces the current detail screen with that type's screen.
 */
package com.dravivex.ehr.ui.employee.detail;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;

import app.util3.JsonUtils;

import app.util4.CacheManager;
import app.util4.HrUtils;

public class DetailApiCallback implements IApiCallBack<ApiResultList<EmployeeDataDetail>> {
    public final EmployeeDetailFetcher fetcher;

    public DetailApiCallback(EmployeeDetailFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(String message) {
        fetcher.activity.dismissLoading();
        fetcher.activity.showToast(message);
        fetcher.activity.loadingInProgress = false;
    }

    @Override
    public void onSuccess(ApiResultList<EmployeeDataDetail> result) {
        fetcher.activity.dismissLoading();

        Employee employee = EmployeeUtil.getEmployeeByEid(fetcher.activity.employeeId);
        if (null != employee) {
            String employeeDetailJson = employee.getDetails();
            EmployeeDetail employeeDetail = JsonUtils.parseObject(employeeDetailJson, EmployeeDetail.class);
            HrUtils.preStartDataDetailActivity(result.getData(), fetcher.activity.employeeId, employeeDetail, fetcher.dataType);
        }

        HrUtils.startDataDetailActivity(fetcher.activity.context, fetcher.activity.employeeId, fetcher.dataType);
        if (fetcher.direction == 1) {
            // 前一个
            CacheManager.getInstance().setDataTypePosition(CacheManager.getInstance().getDataTypePosition() - 1);
        } else if (fetcher.direction == 2) {
            // 后一个
            CacheManager.getInstance().setDataTypePosition(CacheManager.getInstance().getDataTypePosition() + 1);
        }
        fetcher.activity.finish();
    }
}
