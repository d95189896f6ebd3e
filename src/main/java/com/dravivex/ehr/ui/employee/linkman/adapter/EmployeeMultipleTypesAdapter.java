/*
 * Multi-type list adapter that registers one row layout per item-type constant of
 * EmployeeMultipleTypesActivity, so each EmployeeItem is inflated with the layout matching its
 * type.
 */
package com.dravivex.ehr.ui.employee.linkman.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.ehr.ui.employee.linkman.EmployeeMultipleTypesActivity;
import com.dravivex.oldehr.R;

import java.util.List;

import com.dravivex.common.sdk.entity.EmployeeItem;

public class EmployeeMultipleTypesAdapter extends BaseMultiItemQuickAdapter<EmployeeItem, BaseViewHolder> {
    public EmployeeMultipleTypesAdapter(List<EmployeeItem> data) {
        super(data);
        // Register types in the constructor, before any row is created, since row creation looks
        // up the layout by the item's type.
        addItemType(EmployeeMultipleTypesActivity.ITEM_TYPE_DEPARTING, R.layout.item_employee_departing);
        addItemType(EmployeeMultipleTypesActivity.ITEM_TYPE_PROBATION_FAILED, R.layout.item_employee_probationary_failed);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EmployeeItem item) {
    }
}
