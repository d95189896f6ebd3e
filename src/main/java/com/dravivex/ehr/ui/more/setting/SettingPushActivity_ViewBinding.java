/*
 * Connects SettingPushActivity's four switch images and its detail layout to the views under a
 * root. The constructor finds each switch, casts it to ImageView, stores it in the activity and
 * sets a debounced listener that calls the matching check method. It also keeps each switch in a
 * field here. The layout is only looked up and stored. unbind runs once: it nulls the activity's
 * five fields, then removes and drops the four listeners.
 */
package com.dravivex.ehr.ui.more.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

/**
 * Binds the switches of SettingPushActivity and their click handlers, as ButterKnife's processor
 * writes it for the class's @BindView and @OnClick members.
 */
public class SettingPushActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null here marks the bindings as cleared.
   */
  public SettingPushActivity target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners.
   */
  public View pushSwitchView;
  public View employeeDetailView;
  public View dailySwitchView;
  public View entrySwitchView;

  @UiThread
  public SettingPushActivity_ViewBinding(SettingPushActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPushActivity_ViewBinding(final SettingPushActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the quoted field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_push_switch, "field 'btnPushSwitch' and method 'checkPush'");
    // castView throws if the found view is not an ImageView.
    target.btnPushSwitch = Utils.castView(view, R.id.btn_push_switch, "field 'btnPushSwitch'", ImageView.class);
    pushSwitchView = view;
    // Debounced: a second debounced click before the main-thread reset runs is ignored, so a
    // double tap toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPush();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_employee_detail, "field 'btnEmployeeDetail' and method 'checkPushEmployeeDetail'");
    target.btnEmployeeDetail = Utils.castView(view, R.id.btn_employee_detail, "field 'btnEmployeeDetail'", ImageView.class);
    employeeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPushEmployeeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_daily_switch, "field 'btnDailySwitch' and method 'checkPushDaily'");
    target.btnDailySwitch = Utils.castView(view, R.id.btn_push_daily_switch, "field 'btnDailySwitch'", ImageView.class);
    dailySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPushDaily();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_entry_switch, "field 'btnEntrySign' and method 'checkPushEntrySign'");
    target.btnEntrySign = Utils.castView(view, R.id.btn_push_entry_switch, "field 'btnEntrySign'", ImageView.class);
    entrySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPushEntrySign();
      }
    });
    // The detail layout takes no clicks, so it has no view field of its own here.
    target.llPushDetail = Utils.findRequiredViewAsType(source, R.id.ll_push_detail, "field 'llPushDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPushActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPushSwitch = null;
    target.btnEmployeeDetail = null;
    target.btnDailySwitch = null;
    target.btnEntrySign = null;
    target.llPushDetail = null;

    // Each listener captures the activity; removing it stops the views from keeping the activity
    // reachable.
    pushSwitchView.setOnClickListener(null);
    pushSwitchView = null;
    employeeDetailView.setOnClickListener(null);
    employeeDetailView = null;
    dailySwitchView.setOnClickListener(null);
    dailySwitchView = null;
    entrySwitchView.setOnClickListener(null);
    entrySwitchView = null;
  }
}
