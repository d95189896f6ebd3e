/*
 * Binds the title layout, title text and add image of a SpaceViewHolder row on the edit detail
 * screen into the holder's fields and nulls them on unbind.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EmployeeEditDetailActivity$SpaceViewHolder_ViewBinding implements Unbinder {
  public EmployeeEditDetailActivity.SpaceViewHolder target;

  @UiThread
  public EmployeeEditDetailActivity$SpaceViewHolder_ViewBinding(
      EmployeeEditDetailActivity.SpaceViewHolder target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no type check, unlike the two typed lookups
    // below.
    target.mTitleLayout = Utils.findRequiredView(source, R.id.mTitleLayout, "field 'mTitleLayout'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mAddImg = Utils.findRequiredViewAsType(source, R.id.mAddImg, "field 'mAddImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeEditDetailActivity.SpaceViewHolder target = this.target;
    // Clearing target right after this check means a second unbind call throws instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mTitleText = null;
    target.mAddImg = null;
  }
}
