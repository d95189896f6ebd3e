/*
 * Fills the list screen's view fields from a root view and nulls them on unbind. These fields are
 * the title bar, the add button and its container, a view stub, a search entry view, and the
 * search bar with its input, clear icon and cancel text. The one-argument constructor uses the
 * window's decor view as that root. The two-argument one accepts any view that holds these ids.
 */
package com.dravivex.ehr.ui.employee.manage;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class EmployeeManageListActivity_ViewBinding implements Unbinder {
  public EmployeeManageListActivity target;

  @UiThread
  public EmployeeManageListActivity_ViewBinding(EmployeeManageListActivity target) {
    // Delegates so that every lookup below searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeManageListActivity_ViewBinding(EmployeeManageListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.employee_manage_list_title, "field 'mTitleBar'", TitleBar.class);
    target.mAddBtnLayout = Utils.findRequiredView(source, R.id.employee_manage_list_add_layout, "field 'mAddBtnLayout'");
    target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.employee_manage_list_add, "field 'mAddBtn'", Button.class);
    // Fetched typed as ViewStub, so the cast fails if this id resolves to a view of another type.
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.employee_manage_entry_entrance, "field 'mViewStub'", ViewStub.class);
    target.vGoSearch = Utils.findRequiredView(source, R.id.v_go_search, "field 'vGoSearch'");
    // The search views are required lookups too, so the layout must contain the search bar even if
    // it starts hidden.
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.employee_department_search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.employee_department_search_input, "field 'mSearchInput'", EditText.class);
    target.ivClearInput = Utils.findRequiredViewAsType(source, R.id.iv_clear_input, "field 'ivClearInput'", ImageView.class);
    target.mSearchCancel = Utils.findRequiredViewAsType(source, R.id.employee_department_search_cancel, "field 'mSearchCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeManageListActivity target = this.target;
    // Throws on a repeat call; target is cleared on the next line so later calls reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAddBtnLayout = null;
    target.mAddBtn = null;
    target.mViewStub = null;
    target.vGoSearch = null;
    target.mSearchLayout = null;
    target.mSearchInput = null;
    target.ivClearInput = null;
    target.mSearchCancel = null;
  }
}
