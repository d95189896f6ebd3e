/*
 * Shows the company's departments as a plain list of names, built by hand inside a LinearLayout.
 * initView asks DepartmentDataSource for the departments. On success with a non-empty list it adds
 * a 10dp spacer, one inflated row per department name and a 25dp spacer at the end.
 */
package com.dravivex.ehr.ui.more.company;

import app.helper.ListUtils;
import app.helper.CommonUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import java.util.List;

import app.util3.SelectHolder;
import app.util3.DepartmentDataSource;

import app.util4.AppUtils;

public class SubAccountDepartmentActivity extends BaseActivity {

    public LinearLayout container;

    @Override
    public int getViewRes() {
        return R.layout.activity_sub_account_department;
    }

    @Override
    public void initView() {
        container = (LinearLayout) $T(R.id.ll_container);
        // Only the raw EmployeeDepartment list is read; the DialogSelectItem list is ignored.
        DepartmentDataSource.getInstance().getSelectItem(new SelectHolder.Callback2<List<EmployeeDepartment>>() {
            @Override
            public void onSuccess(List<DialogSelectItem> mItems, List<EmployeeDepartment> orginItem) {
                // An empty or missing list adds nothing, leaving the container blank.
                if (ListUtils.listOk(orginItem)) {
                    View line = new View(context);
                    line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2Px(context, 10.0F)));
                    container.addView(line);
                    for (EmployeeDepartment department : orginItem) {
                        // The container is passed as parent so the row's layout params resolve,
                        // but with attachToRoot false, so the addView below attaches it exactly
                        // once.
                        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sub_account_department, container, false);
                        ((TextView) AppUtils.$T(itemView, R.id.tv_department)).setText(department.getName());
                        container.addView(itemView);
                    }
                    View line1 = new View(context);
                    line1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2Px(context, 25.0F)));
                    container.addView(line1);
                }
            }

            // Failure leaves the screen empty and shows no message.
            @Override
            public void onFailure(String errorMessage) {

            }

        });
    }
}
