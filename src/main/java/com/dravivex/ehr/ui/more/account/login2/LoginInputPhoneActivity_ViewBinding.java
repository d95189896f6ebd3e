/*
 * Looks up the phone input screen's views and stores them in the public fields of
 * LoginInputPhoneActivity, and routes clicks on three of them to goNext, wechatLogin and
 * clearInput. The constructor must run after the layout is set, because each required lookup
 * throws when its view is missing. unbind reverses all of this and may run only once.
 */
package com.dravivex.ehr.ui.more.account.login2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.ehr.widget.LoginTopText;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class LoginInputPhoneActivity_ViewBinding implements Unbinder {
  public LoginInputPhoneActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after it
   * has nulled the target's fields.
   */
  public View nextStepView;

  public View wechatImageView;

  public View inputClearView;

  @UiThread
  public LoginInputPhoneActivity_ViewBinding(LoginInputPhoneActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginInputPhoneActivity_ViewBinding(final LoginInputPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleBar'", TitleBar.class);
    target.mLoginTopText = Utils.findRequiredViewAsType(source, R.id.login_input_phone_top_text, "field 'mLoginTopText'", LoginTopText.class);
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.login_input_phone_phone, "field 'mInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_input_phone_next, "field 'mNextStep' and method 'goNext'");
    target.mNextStep = Utils.castView(view, R.id.login_input_phone_next, "field 'mNextStep'", BorderRadiusButton.class);
    nextStepView = view;
    // The debouncing listener ignores further clicks until the reset it posts to the main thread
    // has run, so a quick double tap does not call goNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_input_phone_wechat, "field 'mWechatImage' and method 'wechatLogin'");
    target.mWechatImage = view;
    wechatImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.wechatLogin();
      }
    });
    target.mWechatText = Utils.findRequiredView(source, R.id.login_input_phone_wechat_text, "field 'mWechatText'");
    view = Utils.findRequiredView(source, R.id.login_input_phone_clear, "field 'mInputClear' and method 'clearInput'");
    target.mInputClear = Utils.castView(view, R.id.login_input_phone_clear, "field 'mInputClear'", ImageView.class);
    inputClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearInput();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInputPhoneActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLoginTopText = null;
    target.mInputPhone = null;
    target.mNextStep = null;
    target.mWechatImage = null;
    target.mWechatText = null;
    target.mInputClear = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    wechatImageView.setOnClickListener(null);
    wechatImageView = null;
    inputClearView.setOnClickListener(null);
    inputClearView = null;
  }
}
