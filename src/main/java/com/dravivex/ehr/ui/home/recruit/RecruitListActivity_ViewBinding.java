/*
 * Looks up the recruit list screen's views under a root view and stores them in fields of
 * RecruitListActivity. It also attaches debounced click handlers to the filter icon and the
 * filter-label delete icon. The one-argument constructor uses the window's decor view as that
 * root. unbind() reverses the work: it clears every bound field, detaches both listeners, and
 * throws if it is called a second time.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.ehr.widget.search.SearchContentView;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.TitleBar;

public class RecruitListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses it to detect a repeated unbind.
   */
  public RecruitListActivity target;

  /**
   * Kept only so that unbind() can remove the click listener from this view.
   */
  public View filterClickView;

  public View deleteClickView;

  @UiThread
  public RecruitListActivity_ViewBinding(RecruitListActivity target) {
    // The decor view only contains the layout's views after setContentView, so this constructor
    // must run after the content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitListActivity_ViewBinding(final RecruitListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.recruit_list_title, "field 'mTitleBar'", TitleBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.recruit_list_content, "field 'mContent'", PtrRecyclerView.class);
    target.mSearchContentView = Utils.findRequiredViewAsType(source, R.id.recruit_list_search, "field 'mSearchContentView'", SearchContentView.class);
    // A single lookup feeds both the mFilterView field and the click handler, so they always refer
    // to the same view.
    View view = Utils.findRequiredView(source, R.id.recruit_list_filter, "field 'mFilterView' and method 'onFilterViewClick'");
    target.mFilterView = Utils.castView(view, R.id.recruit_list_filter, "field 'mFilterView'", ImageView.class);
    filterClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a double tap runs onFilterViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClick();
      }
    });
    // The bound view is the ViewStub itself, not the layout it inflates.
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.recruit_list_function, "field 'mViewStub'", ViewStub.class);
    target.mFilterLabelLayout = Utils.findRequiredView(source, R.id.recruit_filtrate_label_layout, "field 'mFilterLabelLayout'");
    target.mFilterLabelText = Utils.findRequiredViewAsType(source, R.id.recruit_filtrate_labels, "field 'mFilterLabelText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recruit_filtrate_delete, "field 'mFilterLabelDelete' and method 'deleteParams'");
    target.mFilterLabelDelete = Utils.castView(view, R.id.recruit_filtrate_delete, "field 'mFilterLabelDelete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteParams();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second call fails at the null check above.
    this.target = null;

    target.mTitleBar = null;
    target.mContent = null;
    target.mSearchContentView = null;
    target.mFilterView = null;
    target.mViewStub = null;
    target.mFilterLabelLayout = null;
    target.mFilterLabelText = null;
    target.mFilterLabelDelete = null;

    // Removing the listeners stops these views from holding the anonymous handlers, and through
    // them the activity.
    filterClickView.setOnClickListener(null);
    filterClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
