/*
 * Attaches the five view fields of the recent-hire row holder to views looked up by id in the row
 * layout, and clears them again on unbind. The constructor fills each field with
 * Utils.findRequiredViewAsType, which fails at bind time if a view id is missing or has a
 * different type. After unbind the holder's fields are null, so it must not touch its views again.
 */
package com.dravivex.ehr.ui.employee.entry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class EntryLatelyFragment$EntryLatelyViewHolder_ViewBinding implements Unbinder {
  public EntryLatelyFragment.EntryLatelyViewHolder target;

  @UiThread
  public EntryLatelyFragment$EntryLatelyViewHolder_ViewBinding(
          EntryLatelyFragment.EntryLatelyViewHolder target, View source) {
    this.target = target;

    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_avatar_img, "field 'mAvatarImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_name, "field 'mName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_sex, "field 'mSex'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_content, "field 'mContent'", TextView.class);
    target.mGoDoIt = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_do, "field 'mGoDoIt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryLatelyFragment.EntryLatelyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    target.mAvatarImg = null;
    target.mName = null;
    target.mSex = null;
    target.mContent = null;
    target.mGoDoIt = null;
  }
}
