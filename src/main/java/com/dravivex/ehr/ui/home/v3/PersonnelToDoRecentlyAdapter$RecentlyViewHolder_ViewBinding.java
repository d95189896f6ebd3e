/*
 * Connects a PersonnelToDoRecentlyAdapter.RecentlyViewHolder to its single avatar ImageView, which
 * is looked up by id in the row and must be present. unbind() clears that field and the holder
 * reference again.
 */
package com.dravivex.ehr.ui.home.v3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class PersonnelToDoRecentlyAdapter$RecentlyViewHolder_ViewBinding implements Unbinder {
  public PersonnelToDoRecentlyAdapter.RecentlyViewHolder target;

  @UiThread
  public PersonnelToDoRecentlyAdapter$RecentlyViewHolder_ViewBinding(
      PersonnelToDoRecentlyAdapter.RecentlyViewHolder target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.item_to_do_recently_img, "field 'headImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonnelToDoRecentlyAdapter.RecentlyViewHolder target = this.target;
    // A repeated unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
  }
}
