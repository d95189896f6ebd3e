/*
 * Wires the filter fragment's two annotated views to the inflated layout and routes clicks on the
 * filter bar to showFilter. unbind releases those references and the listener.
 */
package com.dravivex.ehr.ui.employee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeTypeFiltrateFragment_ViewBinding implements Unbinder {
    private EmployeeTypeFiltrateFragment target;

    private View keyLayoutView;

    @UiThread
    public EmployeeTypeFiltrateFragment_ViewBinding(final EmployeeTypeFiltrateFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the message names both the field and the
        // click method bound to it.
        view = Utils.findRequiredView(source, R.id.employee_type_filtrate_key_layout, "field 'mFiltrateKeyLayout' and method 'showFilter'");
        target.mFiltrateKeyLayout = view;
        keyLayoutView = view;
        // The debouncing listener drops a click that comes in while an earlier one is still being
        // handled, so a double tap opens the filter popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showFilter();
            }
        });
        target.mFiltrateKeyName = Utils.findRequiredViewAsType(source, R.id.employee_type_filtrate_key_name, "field 'mFiltrateKeyName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeTypeFiltrateFragment target = this.target;
        // A second unbind call fails here because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFiltrateKeyLayout = null;
        target.mFiltrateKeyName = null;

        keyLayoutView.setOnClickListener(null);
        keyLayoutView = null;
    }
}
