/*
 * Finds the demo image and the two click areas of a PartEmptyView inside the source view, failing
 * if an id is missing or the image is not an ImageView. The one-argument constructor uses the view
 * itself as source. Unbind nulls all three fields, and a second call throws because the target was
 * already cleared.
 */
package com.dravivex.ehr.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;

public class PartEmptyView_ViewBinding implements Unbinder {
  private PartEmptyView target;

  /**
   * PartEmptyView's own ButterKnife.bind(this, this) resolves to this constructor's view-as-source
   * case.
   */
  public PartEmptyView_ViewBinding(PartEmptyView target) {
    this(target, target);
  }

  public PartEmptyView_ViewBinding(PartEmptyView target, View source) {
    this.target = target;

    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sdv_home_empty_img, "field 'mSimpleDraweeView'", ImageView.class);
    target.mClickView = Utils.findRequiredView(source, R.id.v_home_empty_click, "field 'mClickView'");
    target.mTopClickView = Utils.findRequiredView(source, R.id.v_home_empty_top_click, "field 'mTopClickView'");
  }

  @Override
  public void unbind() {
    PartEmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleDraweeView = null;
    target.mClickView = null;
    target.mTopClickView = null;
  }
}
