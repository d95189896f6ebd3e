/*
 * Binds the four views that the selection activity needs (search box, list, title bar and search
 * layout) from its window into the activity's fields by resource id, and clears them again on
 * unbind. The described field names passed with each id are what the lookup reports if a view is
 * missing or of the wrong type.
 */
package com.dravivex.ehr.ui.employee.filtrate;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class EmployeeFiltrateSelectActivity_ViewBinding implements Unbinder {
    public EmployeeFiltrateSelectActivity target;

    @UiThread
    public EmployeeFiltrateSelectActivity_ViewBinding(EmployeeFiltrateSelectActivity target) {
        // The window's decor view is used as the search root, so any of the ids can be found
        // anywhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployeeFiltrateSelectActivity_ViewBinding(EmployeeFiltrateSelectActivity target, View source) {
        this.target = target;

        target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_filtrate_select, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.filtrate_select_title, "field 'mTitleBar'", TitleBar.class);
        // The search layout is looked up as a plain View with no type check, unlike the three
        // typed lookups above.
        target.mSearchLayout = Utils.findRequiredView(source, R.id.layout_select_search, "field 'mSearchLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeFiltrateSelectActivity target = this.target;
        // Unbinding is one-shot: the target is nulled right after this check, so a second call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchInput = null;
        target.mRecyclerView = null;
        target.mTitleBar = null;
        target.mSearchLayout = null;
    }
}
