/*
 * Connects an entry-form list row's views to its view holder and later disconnects them. The
 * constructor looks up each of the six row views in the inflated item and stores them in the
 * holder's fields. unbind clears those fields and the stored holder, so it may be called only once
 * per binding.
 */
package com.dravivex.ehr.ui.employee.entry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EntryFormRecordFragment$EntryFormViewHolder_ViewBinding implements Unbinder {
  private EntryFormRecordFragment.EntryFormViewHolder target;

  public EntryFormRecordFragment$EntryFormViewHolder_ViewBinding(
      EntryFormRecordFragment.EntryFormViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class, failing with
    // the quoted field name if the view is absent.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_avatar, "field 'mAvatar'", TextView.class);
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_avatar_img, "field 'mAvatarImg'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_name, "field 'mName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_sex, "field 'mSex'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_content, "field 'mContent'", TextView.class);
    target.mGoDoIt = Utils.findRequiredViewAsType(source, R.id.item_employee_dynamic_record_do, "field 'mGoDoIt'", TextView.class);
  }

  @Override
  public void unbind() {
    EntryFormRecordFragment.EntryFormViewHolder target = this.target;
    // The stored holder is nulled after the first call, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mAvatarImg = null;
    target.mName = null;
    target.mSex = null;
    target.mContent = null;
    target.mGoDoIt = null;
  }
}
