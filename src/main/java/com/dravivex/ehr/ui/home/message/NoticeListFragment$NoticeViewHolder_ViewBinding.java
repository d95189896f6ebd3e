/*
 * Connects each NoticeViewHolder to the views of one inflated notice row, and later cuts those
 * links. The constructor looks up five views by id in the given row view and stores them in the
 * holder's fields. unbind first drops the stored holder, then clears its fields, so a second
 * unbind on the same binding throws.
 */
package com.dravivex.ehr.ui.home.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class NoticeListFragment$NoticeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and a null here is how a repeated unbind is
   * detected.
   */
  public NoticeListFragment.NoticeViewHolder target;

  @UiThread
  public NoticeListFragment$NoticeViewHolder_ViewBinding(NoticeListFragment.NoticeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.mSdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'mSdvImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mDesc'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mContentLayout = Utils.findRequiredView(source, R.id.cv_content, "field 'mContentLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListFragment.NoticeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvImg = null;
    target.mTitle = null;
    target.mDesc = null;
    target.mDate = null;
    target.mContentLayout = null;
  }
}
