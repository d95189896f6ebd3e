/*
 * ButterKnife binder for ItemHolder. The constructor fills the holder's five views from the row:
 * the thumbnail, the important marker, the name, the uploaded-count label and the local-pending
 * label. unbind nulls all of them. findRequiredViewAsType fails when an id is absent or its view
 * has another class, so the item layout must carry all five ids with matching types.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class DataTypeListActivity$ItemHolder_ViewBinding implements Unbinder {
  public DataTypeListActivity.ItemHolder target;

  @UiThread
  public DataTypeListActivity$ItemHolder_ViewBinding(DataTypeListActivity.ItemHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivImportantTag = Utils.findRequiredViewAsType(source, R.id.iv_important_tag, "field 'ivImportantTag'", ImageView.class);
    target.tvDataName = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'tvDataName'", TextView.class);
    target.tvAlreadyUpTip = Utils.findRequiredViewAsType(source, R.id.tv_already_up_tip, "field 'tvAlreadyUpTip'", TextView.class);
    target.tvLocalWaitTip = Utils.findRequiredViewAsType(source, R.id.tv_local_wait_tip, "field 'tvLocalWaitTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataTypeListActivity.ItemHolder target = this.target;
    // Unbinding twice throws, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivImportantTag = null;
    target.tvDataName = null;
    target.tvAlreadyUpTip = null;
    target.tvLocalWaitTip = null;
  }
}
