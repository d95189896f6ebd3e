/*
 * Fills the two TextView fields of a LabelCountViewHolder from its row view and can clear them
 * again. The constructor runs when the holder binds itself with ButterKnife, and unbind undoes it
 * exactly once.
 */
package com.dravivex.ehr.ui.employee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeLabelCountAdapter$LabelCountViewHolder_ViewBinding implements Unbinder {
    private EmployeeLabelCountAdapter.LabelCountViewHolder holder;


    @UiThread
    public EmployeeLabelCountAdapter$LabelCountViewHolder_ViewBinding(EmployeeLabelCountAdapter.LabelCountViewHolder holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted field name is put into that error message.
        holder.labelCount = Utils.findRequiredViewAsType(source, R.id.item_employee_label_count_item_count, "field 'labelCount'", TextView.class);
        holder.labelName = Utils.findRequiredViewAsType(source, R.id.item_employee_label_count_item_label, "field 'labelName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeLabelCountAdapter.LabelCountViewHolder holder = this.holder;
        // A null holder means unbind already ran, so a second call fails loudly instead of passing
        // silently.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.labelCount = null;
            holder.labelName = null;
        }
    }
}
