/*
 * Handles the result of loading staff-state choices for BrowserActivity. On success it shows the
 * activity's shared selection dialog under a fixed title and attaches a StaffStateSelectListener
 * that carries callbackId. On failure it shows nothing, and isSelectShowing is cleared on both
 * outcomes.
 */
package com.dravivex.ehr.ui.basis;

import com.dravivex.common.sdk.entity.DialogSelectItem;

import java.util.List;

import app.util3.SelectHolder;

public class StaffStateCallback implements SelectHolder.Callback2<Object> {
    public final BrowserActivity activity;
    public final String callbackId;

    public StaffStateCallback(BrowserActivity activity, String callbackId) {
        this.activity = activity;
        this.callbackId = callbackId;
    }

    @Override
    public void onFailure(String msg) {
        activity.isSelectShowing = false;
    }

    @Override
    public void onSuccess(List<DialogSelectItem> dialogSelectItems, Object extend) {
        // Showing a dialog fragment that is already added throws, so show runs only when it is not
        // added, visible or being removed; the items are replaced every time.
        if (!activity.selectDialog.isAdded() && !activity.selectDialog.isVisible() && !activity.selectDialog.isRemoving()) {
            activity.selectDialog.show(activity.getSupportFragmentManager(), "select");
        }
        activity.selectDialog.notificationDataChange(dialogSelectItems, "员工状态");
        activity.selectDialog.setItemClickListener(new StaffStateSelectListener(this));
        activity.isSelectShowing = false;
    }
}
