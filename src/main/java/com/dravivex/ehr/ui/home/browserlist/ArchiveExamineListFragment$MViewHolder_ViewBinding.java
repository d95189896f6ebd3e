/*
 * Connects each field of an archive row holder to its view in the inflated row, and later clears
 * those links. ButterKnife.bind in the holder constructor creates this binding. The constructor
 * looks up all seven views by id in source, and unbind drops the holder reference before it nulls
 * the same fields, so a second unbind call throws.
 */
package com.dravivex.ehr.ui.home.browserlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class ArchiveExamineListFragment$MViewHolder_ViewBinding implements Unbinder {
  public ArchiveExamineListFragment.MViewHolder target;

  @UiThread
  public ArchiveExamineListFragment$MViewHolder_ViewBinding(ArchiveExamineListFragment.MViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another class, so a changed layout fails at bind time rather than at first use.
    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvOperateTime = Utils.findRequiredViewAsType(source, R.id.tv_operate_time, "field 'tvOperateTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchiveExamineListFragment.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the check above.
    this.target = null;

    target.sdvAvatar = null;
    target.tvName = null;
    target.tvDep = null;
    target.tvJob = null;
    target.tvOperateTime = null;
    target.tvStatus = null;
    target.tvUpdateTime = null;
  }
}
