/*
 * Binds three views of EmployeeEditListActivity in the Butter Knife style. The constructors look
 * up the title bar, the list RecyclerView and the watermark view under a root view and store them
 * in the activity's fields. unbind() later clears those fields and its own target reference.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class EmployeeEditListActivity_ViewBinding implements Unbinder {
    public EmployeeEditListActivity target;

    @UiThread
    public EmployeeEditListActivity_ViewBinding(EmployeeEditListActivity target) {
        // With no root given, the lookup runs against the window's decor view, so the activity's
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployeeEditListActivity_ViewBinding(EmployeeEditListActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.employee_edit_list_title, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.employee_edit_list_content, "field 'mRecyclerView'", RecyclerView.class);
        target.viewWatermark = Utils.findRequiredView(source, R.id.view_watermark, "field 'viewWatermark'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeEditListActivity target = this.target;
        // A second unbind() finds the target already null and throws, so each binding can be
        // cleared only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.viewWatermark = null;
    }
}
