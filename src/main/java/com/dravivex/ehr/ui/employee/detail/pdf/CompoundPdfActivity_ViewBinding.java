/*
 * Looks up the activity's title bar, preview pager and thumbnail list by id and stores them in its
 * fields; unbind nulls those fields again and may be called only once.
 */
package com.dravivex.ehr.ui.employee.detail.pdf;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class CompoundPdfActivity_ViewBinding implements Unbinder {
  public CompoundPdfActivity target;

  @UiThread
  public CompoundPdfActivity_ViewBinding(CompoundPdfActivity target) {
    // Without an explicit root view, the whole window's decor view is searched, so the layout must
    // already be set as content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompoundPdfActivity_ViewBinding(CompoundPdfActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, stops binding with an
    // exception rather than leaving a null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleBar'", TitleBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_preview, "field 'mViewPager'", PdfViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_thumbnail, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompoundPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mViewPager = null;
    target.mRecyclerView = null;
  }
}
