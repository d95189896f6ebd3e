/*
 * Connects the activity's six view fields to their layout views by id and clears them again on
 * unbind, using ButterKnife's binding helpers.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.ui.employee.add.EmployeeAddItem;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class InterviewInfoAddOrEditActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as already cleared.
     */
    public InterviewInfoAddOrEditActivity target;

    @UiThread public InterviewInfoAddOrEditActivity_ViewBinding(InterviewInfoAddOrEditActivity target) {
        // Binding against the activity's window decor view lets ids anywhere in its content be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterviewInfoAddOrEditActivity_ViewBinding(InterviewInfoAddOrEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type;
        // the quoted field name goes into that error message.
        target.mName = Utils.findRequiredViewAsType(source, R.id.interview_info_add_or_edit_name, "field 'mName'", EmployeeAddItem.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.interview_info_add_or_edit_mobile, "field 'mMobile'", EmployeeAddItem.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.interview_info_add_or_edit_address, "field 'mAddress'", EmployeeAddItem.class);
        target.mAddressDetail = Utils.findRequiredViewAsType(source, R.id.interview_info_add_or_edit_address_detial, "field 'mAddressDetail'", EditText.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.interview_info_add_or_edit_delete, "field 'mBtn'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.interview_info_add_or_edit_title, "field 'mTitleBar'", TitleBar.class);
    }

    @Override @CallSuper public void unbind() {
        InterviewInfoAddOrEditActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so only the first unbind call
        // reaches the clearing code.
        this.target = null;

        target.mName = null;
        target.mMobile = null;
        target.mAddress = null;
        target.mAddressDetail = null;
        target.mBtn = null;
        target.mTitleBar = null;
    }
}
