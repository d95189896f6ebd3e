/*
 * Looks up the views of CASettingAddActivity by id from its window's decor view and assigns them
 * to its fields, including two CADescView rows for permissions and management scope. Three views,
 * the send button and the stop/restart and remove texts, also get click listeners that call
 * sendInvite, stopOrRestart and removeCount on the activity. Those three are kept in this object's
 * own fields so unbind can detach their listeners after clearing the activity's fields. A second
 * unbind throws IllegalStateException.
 */
package com.dravivex.ehr.ui.more.caccount;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class CASettingAddActivity_ViewBinding implements Unbinder {
  public CASettingAddActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  public View sendView;

  public View stopOrRestartView;

  public View removeView;

  @UiThread
  public CASettingAddActivity_ViewBinding(CASettingAddActivity target) {
    // Binding needs the content view already set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CASettingAddActivity_ViewBinding(final CASettingAddActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.company_account_setting_title, "field 'mTitleBar'", TitleBar.class);
    target.mPhonePrompt = Utils.findRequiredViewAsType(source, R.id.company_account_setting_phone_prompt, "field 'mPhonePrompt'", TextView.class);
    target.rlSwitchRoot = Utils.findRequiredViewAsType(source, R.id.rl_switch_root, "field 'rlSwitchRoot'", RelativeLayout.class);
    target.mSwitchCheck = Utils.findRequiredViewAsType(source, R.id.item_switch_check, "field 'mSwitchCheck'", CheckBox.class);
    target.mSwitchDesc = Utils.findRequiredViewAsType(source, R.id.company_account_setting_switch_desc, "field 'mSwitchDesc'", TextView.class);
    target.mPermission = Utils.findRequiredViewAsType(source, R.id.company_account_setting_permission, "field 'mPermission'", CADescView.class);
    target.mDepartment = Utils.findRequiredViewAsType(source, R.id.company_account_setting_department, "field 'mDepartment'", CADescView.class);
    // The description string names both the field and the method, so the error raised for a
    // missing view shows which binding failed.
    View view = Utils.findRequiredView(source, R.id.company_account_setting_send, "field 'mSendBtn' and method 'sendInvite'");
    // The view is then cast to Button; another type fails here with the same kind of message.
    target.mSendBtn = Utils.castView(view, R.id.company_account_setting_send, "field 'mSendBtn'", Button.class);
    sendView = view;
    // The debouncing listener ignores extra clicks that arrive before it resets, so a fast double
    // tap reaches sendInvite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendInvite();
      }
    });
    // The local view variable is reused for each clickable view, so each must be saved in its own
    // field before the next lookup.
    view = Utils.findRequiredView(source, R.id.company_account_setting_restart, "field 'mStopOrRestart' and method 'stopOrRestart'");
    target.mStopOrRestart = Utils.castView(view, R.id.company_account_setting_restart, "field 'mStopOrRestart'", TextView.class);
    stopOrRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.stopOrRestart();
      }
    });
    view = Utils.findRequiredView(source, R.id.company_account_setting_remove, "field 'mRemove' and method 'removeCount'");
    target.mRemove = Utils.castView(view, R.id.company_account_setting_remove, "field 'mRemove'", TextView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.removeCount();
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.llFreeHint = Utils.findRequiredView(source, R.id.ll_free_hint, "field 'llFreeHint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CASettingAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPhonePrompt = null;
    target.rlSwitchRoot = null;
    target.mSwitchCheck = null;
    target.mSwitchDesc = null;
    target.mPermission = null;
    target.mDepartment = null;
    target.mSendBtn = null;
    target.mStopOrRestart = null;
    target.mRemove = null;
    target.llFreeHint = null;

    // The activity's fields are already null here, so the listeners are removed through this
    // object's own saved references.
    sendView.setOnClickListener(null);
    sendView = null;
    stopOrRestartView.setOnClickListener(null);
    stopOrRestartView = null;
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
