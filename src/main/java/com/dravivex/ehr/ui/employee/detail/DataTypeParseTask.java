/*
 * Turns the attachment_type response into the flat row list the adapter draws, then posts it to
 * the UI thread through UiUpdateTask. Each group yields a header, then items placed in ordered
 * buckets, then any leftovers followed by a footer. The footer's expanded state is copied from the
 * previous list, so a reload keeps a group open. An empty result posts nothing and only clears
 * isRequesting.
 */
package com.dravivex.ehr.ui.employee.detail;

import app.helper.ListUtils;

import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.entity.EmployeeDataTypeResult;

import java.util.ArrayList;
import java.util.List;

public class DataTypeParseTask implements Runnable {

    public final DataTypeCallback callback;
    public final ApiResultElement apiResultElement;

    public DataTypeParseTask(DataTypeCallback callback, ApiResultElement apiResultElement) {
        this.callback = callback;
        this.apiResultElement = apiResultElement;
    }

    @Override
    public void run() {
        List<EmployeeDataTypeResult> dataTypeList = apiResultElement.getDataArrayList("attachment_type", EmployeeDataTypeResult.class);
        // The no-data view is chosen from the raw result before any rows are built.
        callback.owner.ptrRecyclerView.showNodataViewByList(dataTypeList);
        if (!ListUtils.listIsEmpty(dataTypeList)) {
            List<EmployeeDataType> newDataTypes = new ArrayList<>();
            for (EmployeeDataTypeResult dataTypeResult : dataTypeList) {

                //标题
                EmployeeDataType titleType = EmployeeDataType.getNewTitleInstance(dataTypeResult.getName(), dataTypeResult.getParentType());
                newDataTypes.add(titleType);
                //item
                List<EmployeeDataType> normalTypes = dataTypeResult.getList();
                // Each bucket pass copies the remaining items, appends the ones that match and
                // removes them from the copy. An item therefore lands only in the first bucket it
                // matches, and keeps the server order within that bucket.
                List<EmployeeDataType> dataTypeTemp1 = new ArrayList<>();
                dataTypeTemp1.addAll(normalTypes);
                for (EmployeeDataType normalType : normalTypes) {
                    // Every item gets its local count, group and starting visibility (its network
                    // flag) here, including items placed in later buckets.
                    int localCount = DataTypeListActivity.getLocalCountOf(callback.owner, normalType);
                    normalType.setLocalNum(localCount);
                    normalType.setParentType(dataTypeResult.getParentType());
                    normalType.setShowLocal(normalType.isShowNet());
                    if (normalType.isImportant()) {
                        newDataTypes.add(normalType);
                        dataTypeTemp1.remove(normalType);
                    }
                }
                List<EmployeeDataType> dataTypeTemp2 = new ArrayList<>();
                dataTypeTemp2.addAll(dataTypeTemp1);
                for (EmployeeDataType normalType : dataTypeTemp1) {
                    // For example, with A important, B holding 2 local files, C marked isShow and
                    // D matching nothing, the group becomes header, A, B, C, D, footer.
                    if (normalType.getLocalNum() > 0) {
                        newDataTypes.add(normalType);
                        dataTypeTemp2.remove(normalType);
                    }
                }
                List<EmployeeDataType> dataTypeTemp3 = new ArrayList<>();
                dataTypeTemp3.addAll(dataTypeTemp2);
                for (EmployeeDataType normalType : dataTypeTemp2) {
                    if (normalType.isShow()) {
                        newDataTypes.add(normalType);
                        dataTypeTemp3.remove(normalType);
                    }
                }
                List<EmployeeDataType> dataTypeTemp4 = new ArrayList<>();
                dataTypeTemp4.addAll(dataTypeTemp3);
                for (EmployeeDataType normalType : dataTypeTemp3) {
                    if (normalType.isHasCount()) {
                        newDataTypes.add(normalType);
                        dataTypeTemp4.remove(normalType);
                    }
                }
                // 底部
                if (ListUtils.listOk(dataTypeTemp4)) {
                    newDataTypes.addAll(dataTypeTemp4);
                    EmployeeDataType footType = EmployeeDataType.getNewFootInstance(dataTypeResult.getName(), dataTypeResult.getParentType());
                    // The previous list is read to carry state over: if this group's old footer
                    // was expanded, the new footer starts expanded and its leftover items are
                    // shown.
                    for (EmployeeDataType oldDataType : callback.owner.dataTypes) {
                        if (oldDataType.getViewType() == 2 && oldDataType.isShowAll()) {
                            if (oldDataType.getParentType().equals(footType.getParentType())) {
                                footType.setShowAll(true);
                                for (EmployeeDataType oldNormalType : dataTypeTemp4) {
                                    if (footType.getParentType().equals(oldNormalType.getParentType())) {
                                        oldNormalType.setShowLocal(true);
                                    }
                                }
                            }
                        }
                    }
                    newDataTypes.add(footType);
                }

                // Positions are renumbered after every group. After the last group, each row's
                // position equals its index in the final list, which onItemClick hands to
                // CacheManager.
                for (int i = 0; i < newDataTypes.size(); i++) {
                    newDataTypes.get(i).setPosition(i);
                }
            }

            UiUpdateTask uiUpdateTask = new UiUpdateTask(this, newDataTypes);
            callback.owner.runOnUiThread(uiUpdateTask);
        } else {
            // Nothing is posted for an empty result, so only the request lock is released here.
            callback.owner.isRequesting = false;
        }
    }
}
