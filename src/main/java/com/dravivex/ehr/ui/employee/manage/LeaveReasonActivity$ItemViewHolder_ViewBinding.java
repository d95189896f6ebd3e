/*
 * Connects an item row of the leave-reason list to its views: the constructor finds the reason
 * text and check box inside the row and stores them on the holder, and unbind drops those
 * references, which is allowed only once.
 */
package com.dravivex.ehr.ui.employee.manage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class LeaveReasonActivity$ItemViewHolder_ViewBinding implements Unbinder {
    public LeaveReasonActivity.ItemViewHolder target;

    @UiThread
    public LeaveReasonActivity$ItemViewHolder_ViewBinding(LeaveReasonActivity.ItemViewHolder target, View source) {
        this.target = target;

        target.mContentStr = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mContentStr'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_reason, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveReasonActivity.ItemViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentStr = null;
        target.mCheckBox = null;
    }
}
