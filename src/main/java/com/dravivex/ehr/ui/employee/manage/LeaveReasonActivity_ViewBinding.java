/*
 * Attaches the leave-reason screen's list view to the activity field, looking it up under a given
 * root view, and detaches it once through unbind.
 */
package com.dravivex.ehr.ui.employee.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class LeaveReasonActivity_ViewBinding implements Unbinder {
    public LeaveReasonActivity target;

    @UiThread
    public LeaveReasonActivity_ViewBinding(LeaveReasonActivity target) {
        // Without an explicit root, the whole window's decor view is searched, so the list must be
        // part of the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeaveReasonActivity_ViewBinding(LeaveReasonActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_leave_reason, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveReasonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
