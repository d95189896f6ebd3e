package app.util3;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;

import java.util.ArrayList;
import java.util.List;

import app.util4.HrUtils;

/**
 * The company's departments for pickers: extraData holds the top-level departments of the
 * organisation tree, selectItems the whole tree flattened and indented by depth.
 */
public class DepartmentDataSource extends SelectHolder<List<EmployeeDepartment>> {

    private static final DepartmentDataSource INSTANCE = new DepartmentDataSource();

    public static DepartmentDataSource getInstance() {
        addToList(INSTANCE);
        return INSTANCE;
    }

    /**
     * Loads the tree again; callback may be null when only the cache is to be renewed.
     */
    @Override
    public void refreshSelect(final Callback2 callback) {
        ApiEHR.getInstance().getOrganization(new IApiCallBack<ApiResultSingle<EmployeeDepartment>>() {
            @Override
            public void onSuccess(ApiResultSingle<EmployeeDepartment> result) {
                EmployeeDepartment root = result.getData();
                List<EmployeeDepartment> departments = root == null || root.getList() == null
                        ? new ArrayList<EmployeeDepartment>() : root.getList();
                List<DialogSelectItem> items = new ArrayList<>();
                HrUtils.analysisDepartment(departments, "", items);
                extraData = departments;
                selectItems = items;
                if (callback != null) {
                    callback.onSuccess(selectItems, extraData);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }
}
