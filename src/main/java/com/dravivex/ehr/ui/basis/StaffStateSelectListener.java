/*
 * Sends the tapped staff-state item back to the page. The item's type goes under "staff_state" in
 * an info map and reaches the activity bridge's "requestCallBack" handler tagged with the
 * callback's callbackId.
 */
package com.dravivex.ehr.ui.basis;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.ui.employee.add.SelectDialog;

import java.util.HashMap;
import java.util.Map;

import app.util4.WebBridgeHelper;

public class StaffStateSelectListener implements SelectDialog.ItemClickListener {

    public final StaffStateCallback callback;

    public StaffStateSelectListener(StaffStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void itemOnClick(DialogSelectItem dsItem) {
        Map<String, Object> sendData = new HashMap<>();
        sendData.put("staff_state", dsItem.getType());
        callback.activity.bridge.callHandler("requestCallBack", WebBridgeHelper.getSenderResult(callback.callbackId, WebBridgeHelper.getInfo(sendData)));
    }
}
