/*
 * Connects an EmployeeFiltrateActivity to the views of its layout and to two click handlers. The
 * constructor looks up each required view by id and assigns it to an activity field. It also
 * attaches debounced click listeners to the switcher and delete views, which call switchToTable
 * and deleteParams. Those two views are kept in fields so that unbind can null every bound field,
 * detach both listeners and drop its references. unbind can run only once.
 */
package com.dravivex.ehr.ui.employee.filtrate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;
import com.dravivex.titlebar.TitleBar;

public class EmployeeFiltrateActivity_ViewBinding implements Unbinder {

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * window.
   */
  @UiThread public EmployeeFiltrateActivity_ViewBinding(EmployeeFiltrateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public EmployeeFiltrateActivity_ViewBinding(final EmployeeFiltrateActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.employee_filtrate_title, "field 'mTitleBar'", TitleBar.class);

    target.mLabels = Utils.findRequiredViewAsType(source, R.id.employee_filtrate_labels, "field 'mLabels'", TextView.class);

    view = Utils.findRequiredView(source, R.id.employee_filtrate_switcher, "field 'mSwitch' and method 'switchToTable'");
    target.mSwitch = Utils.castView(view, R.id.employee_filtrate_switcher, "field 'mSwitch'", TextView.class);
    // Kept so that unbind can remove this listener later.
    switchView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call switchToTable twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchToTable();
      }
    });

    view = Utils.findRequiredView(source, R.id.employee_filtrate_delete, "field 'mDelete' and method 'deleteParams'");
    target.mDelete = Utils.castView(view, R.id.employee_filtrate_delete, "field 'mDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deleteParams();
      }
    });

    // mLabelLayout and vGoSearch are bound as plain View, so no type cast or check is made.
    target.mLabelLayout = Utils.findRequiredView(source, R.id.employee_filtrate_label_layout, "field 'mLabelLayout'");

    target.vGoSearch = Utils.findRequiredView(source, R.id.v_go_search, "field 'vGoSearch'");

    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.employee_department_search_layout, "field 'mSearchLayout'", RelativeLayout.class);

    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.employee_department_search_input, "field 'mSearchInput'", EditText.class);

    target.ivClearInput = Utils.findRequiredViewAsType(source, R.id.iv_clear_input, "field 'ivClearInput'", ImageView.class);

    target.mSearchCancel = Utils.findRequiredViewAsType(source, R.id.employee_department_search_cancel, "field 'mSearchCancel'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    EmployeeFiltrateActivity target = this.target;
    // A repeated call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLabels = null;
    target.mSwitch = null;
    target.mDelete = null;
    target.mLabelLayout = null;
    target.vGoSearch = null;
    target.mSearchLayout = null;
    target.mSearchInput = null;
    target.ivClearInput = null;
    target.mSearchCancel = null;

    // Removing the listeners stops later clicks from reaching the activity once it is unbound.
    switchView.setOnClickListener(null);
    switchView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }

  public EmployeeFiltrateActivity target;

  public View switchView;

  public View deleteView;
}
