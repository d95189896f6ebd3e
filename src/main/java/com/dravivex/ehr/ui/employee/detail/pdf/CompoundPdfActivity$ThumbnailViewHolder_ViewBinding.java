/*
 * Binds a thumbnail row's image and page-label views onto its holder by resource id, and releases
 * them again through unbind; the holder's own constructor starts this binding.
 */
package com.dravivex.ehr.ui.employee.detail.pdf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class CompoundPdfActivity$ThumbnailViewHolder_ViewBinding implements Unbinder {
  public CompoundPdfActivity.ThumbnailViewHolder target;

  @UiThread
  public CompoundPdfActivity$ThumbnailViewHolder_ViewBinding(
      CompoundPdfActivity.ThumbnailViewHolder target, View source) {
    this.target = target;

    target.mImgView = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'mImgView'", ImageView.class);
    target.mIndexText = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mIndexText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompoundPdfActivity.ThumbnailViewHolder target = this.target;
    // A binding can be released only once: target is cleared before the fields, so a second unbind
    // call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgView = null;
    target.mIndexText = null;
  }
}
