/*
 * Runs on the UI thread to finish a successful load. It ends the pull gesture if one was active,
 * clears the first-load and loading states, swaps the parsed rows into the activity's list and
 * redraws. The request lock is released last.
 */
package com.dravivex.ehr.ui.employee.detail;

import com.dravivex.common.sdk.entity.EmployeeDataType;

import java.util.List;

public class UiUpdateTask implements Runnable {
    public final DataTypeParseTask dataTypeParseTask;
    public final List<EmployeeDataType> newDataList;

    public UiUpdateTask(DataTypeParseTask dataTypeParseTask, List<EmployeeDataType> newDataList) {
        this.dataTypeParseTask = dataTypeParseTask;
        this.newDataList = newDataList;
    }

    @Override
    public void run() {
        if (!dataTypeParseTask.callback.refresh) {
            dataTypeParseTask.callback.owner.ptrRecyclerView.loadDataComplete();
        }
        if (dataTypeParseTask.callback.owner.isFirstLoad) {
            dataTypeParseTask.callback.owner.isFirstLoad = false;
        }
        dataTypeParseTask.callback.owner.dismissLoading();
        // Refilling in place keeps the same list object that the adapter and the next parse task
        // read through the activity.
        dataTypeParseTask.callback.owner.dataTypes.clear();
        dataTypeParseTask.callback.owner.dataTypes.addAll(newDataList);
        dataTypeParseTask.callback.owner.adapter.notifyDataSetChanged();
        dataTypeParseTask.callback.owner.isRequesting = false;
    }
}
