/*
 * Binds the header, its two labels, the option grid and both range inputs of the filter group view
 * into its fields by resource id, and routes header taps to headerClick through a debouncing click
 * listener. unbind reverses this: it nulls the fields and detaches the header listener through the
 * reference kept here.
 */
package com.dravivex.ehr.ui.employee.filtrate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeFiltrateSelectView_ViewBinding implements Unbinder {
    public EmployeeFiltrateSelectView target;

    public View headerView;

    @UiThread
    public EmployeeFiltrateSelectView_ViewBinding(EmployeeFiltrateSelectView view) {
        // The view serves as both target and search root, because it inflates its own layout into
        // itself.
        this(view, view);
    }

    @UiThread
    public EmployeeFiltrateSelectView_ViewBinding(final EmployeeFiltrateSelectView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.employee_filtrate_select_view_header, "field 'mHeaderLayout' and method 'headerClick'");
        target.mHeaderLayout = view;
        // The header is also kept here, because unbind nulls the target's fields and still needs
        // this view to remove the click listener.
        headerView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap toggles
        // expand/collapse only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headerClick();
            }
        });
        target.mHeaderLeft = Utils.findRequiredViewAsType(source, R.id.employee_filtrate_select_view_header_label, "field 'mHeaderLeft'", TextView.class);
        target.mHeaderRight = Utils.findRequiredViewAsType(source, R.id.employee_filtrate_select_view_header_content, "field 'mHeaderRight'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.employee_filtrate_select_view_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mInputStart = Utils.findRequiredViewAsType(source, R.id.employee_filtrate_select_view_start, "field 'mInputStart'", EditText.class);
        target.mInputEnd = Utils.findRequiredViewAsType(source, R.id.employee_filtrate_select_view_end, "field 'mInputEnd'", EditText.class);
        // Like the header, the input layout is bound as a plain View because only its visibility
        // is changed.
        target.mInputLayout = Utils.findRequiredView(source, R.id.employee_filtrate_select_view_input_layout, "field 'mInputLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeFiltrateSelectView target = this.target;
        // Unbinding is one-shot; the target is cleared immediately, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderLayout = null;
        target.mHeaderLeft = null;
        target.mHeaderRight = null;
        target.mRecyclerView = null;
        target.mInputStart = null;
        target.mInputEnd = null;
        target.mInputLayout = null;

        // The listener is removed so the header no longer holds a reference to the target through
        // the anonymous click handler.
        headerView.setOnClickListener(null);
        headerView = null;
    }
}
