/*
 * Looks up the empty-state holder's image and tip views by id in the item view and stores them on
 * the holder; unbind nulls them again and may run only once.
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

public class TransferActivity$EmptyViewHolder_ViewBinding implements Unbinder {
  public TransferActivity.EmptyViewHolder target;

  @UiThread
  public TransferActivity$EmptyViewHolder_ViewBinding(TransferActivity.EmptyViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout has no such view or it is not an ImageView, so a mismatched
    // layout shows up immediately.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mImageView'", ImageView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'mNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity.EmptyViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mNoData = null;
  }
}
