/*
 * Fills the staff state choices from the employee enum WORK_STATUS by asking EmpEnumSelect, then
 * copying its items into a fresh selectItems list before passing that list on. getInstance
 * registers the shared instance through addToList.
 */
package helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;

import java.util.ArrayList;
import java.util.List;

import app.helper.EmpEnumSelect;
import app.util3.SelectHolder;

/**
 * 员工状态选项，取自员工枚举 "work_status"
 */
public class StaffStateSelect extends SelectHolder<String> {

    public static final StaffStateSelect instance = new StaffStateSelect();

    public static StaffStateSelect getInstance() {
        addToList(instance);
        return instance;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        EmpEnumSelect.getInstance().getEmpEnumInfo(EmpEnumSelect.WORK_STATUS, new Callback2<String>() {
            @Override
            public void onFailure(String eMsg) {
                // callback is used here without a null check, so callers must pass one.
                callback.onFailure(eMsg);
            }

            @Override
            public void onSuccess(List<DialogSelectItem> items, String extra) {
                selectItems = new ArrayList<>();
                // The items are copied into a list this holder owns rather than keeping the list
                // that EmpEnumSelect handed over.
                selectItems.addAll(items);
                callback.onSuccess(selectItems, null);
            }
        });
    }
}
