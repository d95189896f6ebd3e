/*
 * Copies nine child views of a HomeWrapCardView onto its fields, looking each up by id.
 * lineMiddleSp and mAllBtnLine are fetched with findRequiredView and kept as plain View, while the
 * others are checked against a specific widget type. Every lookup throws if the id is absent.
 * unbind nulls all nine fields and can run only once; a second call throws IllegalStateException
 * because target is already cleared.
 */
package com.dravivex.ehr.ui.home.v3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.oldehr.R;

public class HomeWrapCardView_ViewBinding implements Unbinder {
  public HomeWrapCardView target;

  @UiThread
  public HomeWrapCardView_ViewBinding(HomeWrapCardView target) {
    // The card view is its own search root, so its children must be inflated before this
    // constructor runs.
    this(target, target);
  }

  @UiThread
  public HomeWrapCardView_ViewBinding(HomeWrapCardView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.view_wrap_card_title, "field 'mTitle'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.view_wrap_card_btn, "field 'mBtn'", BorderRadiusButton.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.view_wrap_card_more, "field 'mMore'", ImageView.class);
    // Only presence is checked here, since the field is typed as plain View.
    target.lineMiddleSp = Utils.findRequiredView(source, R.id.line_middle_sp, "field 'lineMiddleSp'");
    target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.view_wrap_card_content_layout, "field 'llContentContainer'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.view_wrap_card_content, "field 'mContent'", RecyclerView.class);
    target.mCustomContent = Utils.findRequiredViewAsType(source, R.id.view_wrap_card_custom_content, "field 'mCustomContent'", RelativeLayout.class);
    target.mAllBtnLine = Utils.findRequiredView(source, R.id.view_wrap_card_line_bottom, "field 'mAllBtnLine'");
    target.mAllBtn = Utils.findRequiredViewAsType(source, R.id.view_wrap_card_go_all, "field 'mAllBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWrapCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind fails at the check above instead of
    // silently clearing again.
    this.target = null;

    target.mTitle = null;
    target.mBtn = null;
    target.mMore = null;
    target.lineMiddleSp = null;
    target.llContentContainer = null;
    target.mContent = null;
    target.mCustomContent = null;
    target.mAllBtnLine = null;
    target.mAllBtn = null;
  }
}
