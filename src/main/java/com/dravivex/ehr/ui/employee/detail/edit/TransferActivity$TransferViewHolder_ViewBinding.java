/*
 * Fills a transfer row holder's title text and content container from its item view by id, and
 * unbind nulls both so the holder drops its view references; a second unbind throws.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class TransferActivity$TransferViewHolder_ViewBinding implements Unbinder {
  public TransferActivity.TransferViewHolder target;

  @UiThread
  public TransferActivity$TransferViewHolder_ViewBinding(TransferActivity.TransferViewHolder target,
      View source) {
    this.target = target;

    target.mLabel = Utils.findRequiredViewAsType(source, R.id.item_transfer_title, "field 'mLabel'", TextView.class);
    // The container is the LinearLayout into which the adapter appends one content row per child
    // item.
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'mContentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity.TransferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mContentContainer = null;
  }
}
