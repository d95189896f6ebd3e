/*
 * Connects a SessionDetailViewHolder to the four views of one session message row, and clears them
 * again. The constructor looks each id up in the row view and stores the result in the holder.
 * unbind nulls the holder's fields and then the stored target, so a second unbind throws.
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

public class SessionListDetailActivity$SessionDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  public SessionListDetailActivity.SessionDetailViewHolder target;

  @UiThread
  public SessionListDetailActivity$SessionDetailViewHolder_ViewBinding(SessionListDetailActivity.SessionDetailViewHolder target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.item_session_detail_date, "field 'mDate'", TextView.class);
    target.mRedDot = Utils.findRequiredViewAsType(source, R.id.item_session_detail_red_dot, "field 'mRedDot'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_session_detail_content, "field 'mContent'", TextView.class);
    // Looked up as a plain View with no type check, matching the holder field's View type.
    target.mCanClickView = Utils.findRequiredView(source, R.id.item_session_detail_can_click, "field 'mCanClickView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionListDetailActivity.SessionDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDate = null;
    target.mRedDot = null;
    target.mContent = null;
    target.mCanClickView = null;

    this.target = null;
  }
}
