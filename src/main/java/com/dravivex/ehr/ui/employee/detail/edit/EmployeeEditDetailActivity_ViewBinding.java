/*
 * Connects EmployeeEditDetailActivity's title bar, tvOcrEntry text, watermark view, record list
 * and delete button to its fields. The delete button calls deleteRecord through a debouncing click
 * listener. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root. The button is also kept in deleteButtonView so unbind can remove
 * its listener after target is cleared.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class EmployeeEditDetailActivity_ViewBinding implements Unbinder {
  public EmployeeEditDetailActivity target;

  /**
   * Kept apart from target.mDeleteBtn because unbind nulls the target's fields but still needs
   * this view to drop its click listener.
   */
  public View deleteButtonView;

  @UiThread
  public EmployeeEditDetailActivity_ViewBinding(EmployeeEditDetailActivity target) {
    // Searches from the decor view, so it must run after the activity's content view is set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeEditDetailActivity_ViewBinding(final EmployeeEditDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.tvOcrEntry = Utils.findRequiredViewAsType(source, R.id.tv_ocr_entry, "field 'tvOcrEntry'", TextView.class);
    target.viewWatermark = Utils.findRequiredView(source, R.id.view_watermark, "field 'viewWatermark'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.employee_edit_detail_delete, "field 'mDeleteBtn' and method 'deleteRecord'");
    // castView checks that the found view is a BorderRadiusButton. The same View object then
    // receives the click listener.
    target.mDeleteBtn = Utils.castView(view, R.id.employee_edit_detail_delete, "field 'mDeleteBtn'", BorderRadiusButton.class);
    deleteButtonView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a burst of taps calls deleteRecord once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeEditDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tvOcrEntry = null;
    target.viewWatermark = null;
    target.mRecyclerView = null;
    target.mDeleteBtn = null;

    // Removing the listener means a later tap on the button no longer reaches deleteRecord on the
    // unbound activity.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
