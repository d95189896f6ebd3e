/*
 * Binds the eight TextViews of one list-row holder to views in the row layout, and later clears
 * them. The constructor looks up each view by resource id inside the given source view and stores
 * it in the matching holder field. unbind drops the holder reference and nulls the same eight
 * fields, and it can succeed only once per binding object.
 */
package com.dravivex.ehr.ui.employee.auto;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeAutoInfoUpdateActivity$InfoUpdateViewHolder_ViewBinding implements Unbinder {
    /**
     * This is held until unbind runs; a null value afterwards marks the binding as already
     * cleared.
     */
    private EmployeeAutoInfoUpdateActivity.InfoUpdateViewHolder target;

    @UiThread
    public EmployeeAutoInfoUpdateActivity$InfoUpdateViewHolder_ViewBinding(EmployeeAutoInfoUpdateActivity.InfoUpdateViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // TextView, and the quoted text names the field in that error.
        target.mHeadName = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_info_head, "field 'mHeadName'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_info_name, "field 'mName'", TextView.class);
        target.mIsSubmit = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_info_is_submit, "field 'mIsSubmit'", TextView.class);
        target.mDepartment = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_info_department, "field 'mDepartment'", TextView.class);
        target.mJob = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_info_job, "field 'mJob'", TextView.class);
        target.mSubmitTime = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_info_time, "field 'mSubmitTime'", TextView.class);
        target.mBtnLook = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_info_look, "field 'mBtnLook'", TextView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.item_employee_auto_info_cancel, "field 'mBtnCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeAutoInfoUpdateActivity.InfoUpdateViewHolder target = this.target;
        // A second unbind call throws here instead of nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadName = null;
        target.mName = null;
        target.mIsSubmit = null;
        target.mDepartment = null;
        target.mJob = null;
        target.mSubmitTime = null;
        target.mBtnLook = null;
        target.mBtnCancel = null;
    }
}
