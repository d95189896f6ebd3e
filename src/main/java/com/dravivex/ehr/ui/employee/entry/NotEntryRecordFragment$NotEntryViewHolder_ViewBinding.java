/*
 * Binds the views of one not-entry record row to the fields of a
 * NotEntryRecordFragment.NotEntryViewHolder, and can clear them again. The constructor looks up
 * each required view in the row's source view by id and assigns it, cast to its type, to the
 * holder. unbind later nulls those fields and drops the holder, so it can run only once after
 * construction.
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

public class NotEntryRecordFragment$NotEntryViewHolder_ViewBinding implements Unbinder {

  /**
   * Each lookup fails at once if the id is missing from source or the view is not of the given
   * class. The quoted text names the field in that error.
   */
  @UiThread public NotEntryRecordFragment$NotEntryViewHolder_ViewBinding(NotEntryRecordFragment.NotEntryViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_not_entry_record_avatar, "field 'mAvatar'", TextView.class);

    target.mName = Utils.findRequiredViewAsType(source, R.id.item_not_entry_record_name, "field 'mName'", TextView.class);

    target.mSex = Utils.findRequiredViewAsType(source, R.id.item_not_entry_record_sex, "field 'mSex'", ImageView.class);

    target.mLeaveReason = Utils.findRequiredViewAsType(source, R.id.item_not_entry_record_phone, "field 'mLeaveReason'", TextView.class);

    target.mDepJob = Utils.findRequiredViewAsType(source, R.id.item_not_entry_record_department, "field 'mDepJob'", TextView.class);

    target.mEntryDate = Utils.findRequiredViewAsType(source, R.id.item_not_entry_record_job, "field 'mEntryDate'", TextView.class);

    target.mStatus = Utils.findRequiredViewAsType(source, R.id.item_not_entry_record_time, "field 'mStatus'", TextView.class);

    target.mNotEntryReason = Utils.findRequiredViewAsType(source, R.id.item_not_entry_record_reason, "field 'mNotEntryReason'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    NotEntryRecordFragment.NotEntryViewHolder target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mSex = null;
    target.mLeaveReason = null;
    target.mDepJob = null;
    target.mEntryDate = null;
    target.mStatus = null;
    target.mNotEntryReason = null;
  }

  public NotEntryRecordFragment.NotEntryViewHolder target;
}
