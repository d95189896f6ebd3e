/*
 * Connects the date text and line view of an EntryTitleViewHolder to the views with those ids in a
 * source view. unbind nulls them and the target, and may run only once.
 */
package com.dravivex.ehr.ui.employee.entry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;

public class EntryRecordFragment$EntryTitleViewHolder_ViewBinding implements Unbinder {
  private EntryRecordFragment.EntryTitleViewHolder target;

  public EntryRecordFragment$EntryTitleViewHolder_ViewBinding(EntryRecordFragment.EntryTitleViewHolder target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.item_entry_record_date, "field 'mDate'", TextView.class);
    target.mLineT = Utils.findRequiredViewAsType(source, R.id.item_entry_record_line_t, "field 'mLineT'", TextView.class);
  }

  @Override
  public void unbind() {
    EntryRecordFragment.EntryTitleViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mLineT = null;
  }
}
