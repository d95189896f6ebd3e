/*
 * Connects TransferActivity's list, button row, three buttons and title bar to views found by id,
 * and sends each button's click to its matching handler. The one-argument constructor searches
 * from the window's decor view. unbind nulls every field and removes the click listeners, and
 * calling it a second time throws.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class TransferActivity_ViewBinding implements Unbinder {
  public TransferActivity target;

  /**
   * Kept so unbind can detach each listener after the activity's button fields have been nulled.
   */
  public View sureView;
  public View updateView;
  public View giveUpView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Searching from the decor view covers the whole activity layout, including the title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.transfer_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mButtonLayout = Utils.findRequiredView(source, R.id.transfer_button_layout, "field 'mButtonLayout'");
    view = Utils.findRequiredView(source, R.id.transfer_button_sure, "field 'mSureBtn' and method 'sureOnClick'");
    // The view is found once and cast separately, so the same reference serves the field, the
    // listener and unbind.
    target.mSureBtn = Utils.castView(view, R.id.transfer_button_sure, "field 'mSureBtn'", Button.class);
    sureView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // calls sureOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_button_update, "field 'mUpdateBtn' and method 'updateOnClick'");
    target.mUpdateBtn = Utils.castView(view, R.id.transfer_button_update, "field 'mUpdateBtn'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_button_give_up, "field 'mGiveUpBtn' and method 'giveUpOnClick'");
    target.mGiveUpBtn = Utils.castView(view, R.id.transfer_button_give_up, "field 'mGiveUpBtn'", Button.class);
    giveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giveUpOnClick();
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mButtonLayout = null;
    target.mSureBtn = null;
    target.mUpdateBtn = null;
    target.mGiveUpBtn = null;
    target.mTitleBar = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer
    // back to the activity.
    sureView.setOnClickListener(null);
    sureView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    giveUpView.setOnClickListener(null);
    giveUpView = null;
  }
}
