/*
 * Connects the five view fields of an EntryContentViewHolder to the views with matching ids inside
 * a source view, and detaches them again. The constructor fills every field as soon as it runs.
 * unbind clears the stored target and each field, so it may be called only once; a second call
 * throws.
 */
package com.dravivex.ehr.ui.employee.entry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EntryRecordFragment$EntryContentViewHolder_ViewBinding implements Unbinder {
  private EntryRecordFragment.EntryContentViewHolder target;

  public EntryRecordFragment$EntryContentViewHolder_ViewBinding(EntryRecordFragment.EntryContentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class, so the row layout must contain all five ids with these types.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_emp_name, "field 'mName'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'mAvatar'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_entry_info, "field 'mInfo'", TextView.class);
    target.mDepartment = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'mDepartment'", TextView.class);
    target.mAvatarIcon = Utils.findRequiredViewAsType(source, R.id.tv_avatar_icon, "field 'mAvatarIcon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    EntryRecordFragment.EntryContentViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mAvatar = null;
    target.mInfo = null;
    target.mDepartment = null;
    target.mAvatarIcon = null;
  }
}
