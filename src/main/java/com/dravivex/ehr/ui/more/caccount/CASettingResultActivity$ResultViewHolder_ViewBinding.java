/*
 * Binds the holder's content text and delete icon from an item view by resource id, and clears
 * both fields on unbind so the holder stops referencing its views.
 */
package com.dravivex.ehr.ui.more.caccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CASettingResultActivity$ResultViewHolder_ViewBinding implements Unbinder {
  public com.dravivex.ehr.ui.more.caccount.CASettingResultActivity.ResultViewHolder target;

  @UiThread
  public CASettingResultActivity$ResultViewHolder_ViewBinding(com.dravivex.ehr.ui.more.caccount.CASettingResultActivity.ResultViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing from the item layout or names a view of
    // another type, so the item layout must contain both views.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_ca_setting_department_result_content, "field 'mContent'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.item_ca_setting_department_result_del, "field 'mDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.dravivex.ehr.ui.more.caccount.CASettingResultActivity.ResultViewHolder target = this.target;
    // A second unbind call throws rather than silently doing nothing, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mDelete = null;
  }
}
