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
        BrowserActivity.setLoading(activity, false);
    }

    @Override
    public void onSuccess(List<DialogSelectItem> dialogSelectItems, Object extend) {
        if (!BrowserActivity.getSelectDialog(activity).isAdded() && !BrowserActivity.getSelectDialog(activity).isVisible() && !BrowserActivity.getSelectDialog(activity).isRemoving()) {
            BrowserActivity.getSelectDialog(activity).show(activity.getSupportFragmentManager(), "select");
        }
        BrowserActivity.getSelectDialog(activity).notificationDataChange(dialogSelectItems, "员工状态");
        BrowserActivity.getSelectDialog(activity).setItemClickListener(new StaffStateSelectListener(this));
        BrowserActivity.setLoading(activity, false);
    }
}
