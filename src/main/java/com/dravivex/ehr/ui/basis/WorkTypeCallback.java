/*
 * Follows the staff-state callback's flow for work types. On success it shows the activity's
 * shared selection dialog under a fixed title and attaches a WorkTypeSelectListener carrying
 * callbackId. On failure it toasts the message, and isSelectShowing is cleared either way.
 */
package com.dravivex.ehr.ui.basis;

import com.dravivex.common.sdk.entity.DialogSelectItem;

import java.util.List;

import app.util3.SelectHolder;

public class WorkTypeCallback implements SelectHolder.Callback2<Object> {
    public final BrowserActivity activity;
    public final String callbackId;

    public WorkTypeCallback(BrowserActivity activity, String callbackId) {
        this.activity = activity;
        this.callbackId = callbackId;
    }

    @Override
    public void onFailure(String msg) {
        activity.isSelectShowing = false;
        activity.showToast(msg);
    }

    @Override
    public void onSuccess(List<DialogSelectItem> dialogSelectItems, Object extend) {
        // The guard keeps the dialog from being shown again while it is attached; the list is
        // replaced in every case.
        if (!activity.selectDialog.isAdded() && !activity.selectDialog.isVisible() && !activity.selectDialog.isRemoving()) {
            activity.selectDialog.show(activity.getSupportFragmentManager(), "select");
        }
        activity.selectDialog.notificationDataChange(dialogSelectItems, "工作性质");
        activity.selectDialog.setItemClickListener(new WorkTypeSelectListener(this));
        activity.isSelectShowing = false;
    }
}
