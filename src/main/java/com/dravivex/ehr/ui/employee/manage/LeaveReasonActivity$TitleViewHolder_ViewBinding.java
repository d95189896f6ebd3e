/*
 * Connects a section title row of the leave-reason list to its text view, found inside the row
 * view at construction and cleared again by a single allowed unbind call.
 */
package com.dravivex.ehr.ui.employee.manage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class LeaveReasonActivity$TitleViewHolder_ViewBinding implements Unbinder {
    public LeaveReasonActivity.TitleViewHolder target;

    @UiThread
    public LeaveReasonActivity$TitleViewHolder_ViewBinding(LeaveReasonActivity.TitleViewHolder target, View source) {
        this.target = target;

        // The quoted field name feeds the exception raised when the row layout has no view with
        // this id.
        target.mTitleStr = Utils.findRequiredViewAsType(source, R.id.item_leave_reason_title, "field 'mTitleStr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveReasonActivity.TitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleStr = null;
    }
}
