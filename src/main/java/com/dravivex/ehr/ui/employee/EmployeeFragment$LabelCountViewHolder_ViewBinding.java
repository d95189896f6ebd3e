/*
 * Binds LabelCountViewHolder's mRecyclerView to the rv_content view found inside the given item
 * view, and on unbind nulls both that field and the stored target, following ButterKnife's
 * Unbinder contract.
 */
package com.dravivex.ehr.ui.employee;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeFragment$LabelCountViewHolder_ViewBinding implements Unbinder {
    public EmployeeFragment.LabelCountViewHolder target;

    @UiThread
    public EmployeeFragment$LabelCountViewHolder_ViewBinding(EmployeeFragment.LabelCountViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if rv_content is missing from source, so a layout without
        // it fails here at holder creation.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeFragment.LabelCountViewHolder target = this.target;
        // Unbinding twice throws, because the first call nulls target before clearing the view
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
    }
}
