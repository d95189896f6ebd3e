/*
 * Holds work-type choices. refreshSelect gets the "work_type" enum through EmpEnumSelect, stores
 * it as JSON in KeyValueStore under "WorkTypeUtil", and replaces selectItems. getWorkTypeName
 * looks names up in that list. isNotNeedHandleWorkState classifies a work type by name, or by code
 * when no name is given.
 */
package app.helper;

import android.text.TextUtils;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.DialogSelectItem;

import java.util.ArrayList;
import java.util.List;

import component.AppComponentHolder;
import app.util2.Logger;
import app.util3.SelectHolder;
import storage.KeyValueStore;

public class WorkTypeSelect extends SelectHolder<String> {

    public static final WorkTypeSelect instance = new WorkTypeSelect();

    /**
     * ContractType {0: 全职, 1: 兼职, 2: 实习, 3: 退休返聘, 4: 劳务派遣, 5: 劳务外包}
     **/
    public final String[] workTypeNames = new String[]{"全职","兼职","实习","退休返聘","劳务派遣","劳务外包"};
    public final int[] workTypeCodes = new int[]{0,1,2,3,4,5};

    //定义一个共有的静态方法，返回该类型实例
    public static WorkTypeSelect getInstance(){
        //加到列表
        addToList(instance);
        return instance;
    }

    public String getWorkTypeName(int workTypeCode) {
        String name = "";
        // Returns an empty string until refreshSelect has filled the list, because nothing is
        // loaded lazily here.
        if (this.selectItems == null) {
            return name;
        } else {
            for (DialogSelectItem item : selectItems) {
                if (item.getType() == workTypeCode) {
                    return item.getContent();
                }
            }

            return name;
        }
    }

    public boolean isNotNeedHandleWorkState(String workTypeName, int workTypeCode) {
        boolean notNeedHandle = false;
        // A non-empty name decides alone and the code is ignored. ("全职", 1) gives true, while
        // (null, 4) and ("", 4) fall to the code test and also give true. ("", 1) gives false.
        if (!TextUtils.isEmpty(workTypeName)) {

            notNeedHandle = "全职".equals(workTypeName) || "劳务派遣".equals(workTypeName) || "劳务".equals(workTypeName) || "派遣".equals(workTypeName) || "借调".equals(workTypeName) || "其他".equals(workTypeName);
        } else {
            notNeedHandle = workTypeCode == 0 || workTypeCode == 4 || workTypeCode == 6 || workTypeCode == 7 || workTypeCode == 12  || workTypeCode == 99;
        }
        return notNeedHandle;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        EmpEnumSelect.getInstance().getEmpEnumInfo("work_type", new Callback2<String>() {
            @Override
            public void onFailure(String eMsg) {
                // callback is used without a null check here and on success, so it must be
                // non-null. A failure leaves selectItems and the stored JSON unchanged.
                callback.onFailure(eMsg);
            }

            @Override
            public void onSuccess(List<DialogSelectItem> items, String extra) {

                String itemsJson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().toJson(items);
                Logger.INSTANCE.i("WorkTypeUtil refreshSelect数据：" + itemsJson);
                KeyValueStore.INSTANCE.encode("WorkTypeUtil", itemsJson);

                selectItems = new ArrayList<>();
                selectItems.addAll(items);
                callback.onSuccess(selectItems, null);
            }
        });
    }

}
