/*
 * Binds the five row views of a DoEntryActivity item holder by id and clears them again on unbind.
 * The constructor fails through findRequiredViewAsType when a view is missing or has a different
 * type. unbind may run only once; a second call throws IllegalStateException.
 */
package com.dravivex.ehr.ui.employee.entry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;

public class DoEntryActivity$ItemContentViewHolder_ViewBinding implements Unbinder {
  private DoEntryActivity.ItemContentViewHolder target;

  public DoEntryActivity$ItemContentViewHolder_ViewBinding(DoEntryActivity.ItemContentViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_avatar, "field 'mAvatar'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_name, "field 'mName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_sex, "field 'mSex'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_content, "field 'mContent'", TextView.class);
    target.mGoDoIt = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_do, "field 'mGoDoIt'", TextView.class);
  }

  @Override
  public void unbind() {
    DoEntryActivity.ItemContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields so that a repeated unbind hits the null check above.
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mSex = null;
    target.mContent = null;
    target.mGoDoIt = null;
  }
}
