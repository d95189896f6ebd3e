package app.helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;

import java.util.ArrayList;

import app.util3.SelectHolder;

public class SortOrderOptions extends SelectHolder {
    public static final SortOrderOptions instance = new SortOrderOptions();

    public static SortOrderOptions getInstance() {
        addToList(instance);
        return instance;
    }

    public final String[] sortLabels = {"按部门排序", "按职级排序", "按最早入职排序", "按最近入职排序", "工号升序", "工号降序"};
    public final String[] sortKeys = {"dep_name", "job_level", "hire_date", "-hire_date", "emp_no", "-emp_no"};

    @Override
    public void refreshSelect(Callback2 callback) {
        selectItems = new ArrayList<>();
        DialogSelectItem item;
        for (int i = 0; i < sortKeys.length; i++) {
            item = new DialogSelectItem();
            item.setContent(sortLabels[i]);
            item.setId(sortKeys[i]);
            selectItems.add(item);
        }
        callback.onSuccess(selectItems, null);
    }
}
