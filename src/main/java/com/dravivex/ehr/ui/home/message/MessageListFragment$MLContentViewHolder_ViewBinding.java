package com.dravivex.ehr.ui.home.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class MessageListFragment$MLContentViewHolder_ViewBinding implements Unbinder {
  public MessageListFragment.MLContentViewHolder target;

  @UiThread
  public MessageListFragment$MLContentViewHolder_ViewBinding(
      MessageListFragment.MLContentViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_message_content_title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.item_message_content_date, "field 'mDate'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_message_content_content, "field 'mContent'", TextView.class);
    target.mRead = Utils.findRequiredViewAsType(source, R.id.item_message_content_read_more, "field 'mRead'", RelativeLayout.class);
      target.mReadAll = Utils.findRequiredViewAsType(source, R.id.ll_read_all, "field 'mReadAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment.MLContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDate = null;
    target.mContent = null;
    target.mRead = null;
      target.mReadAll = null;
  }
}
