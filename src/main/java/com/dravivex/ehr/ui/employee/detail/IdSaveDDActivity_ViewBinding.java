/*
 * Connects the ID save screen's layout to its fields and click handlers. The constructor finds
 * each view by id, stores it in the matching activity field, and for clickable views keeps the
 * view and attaches a listener that calls the activity method. unbind reverses every step: it
 * clears the fields and listeners and makes any later unbind fail.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class IdSaveDDActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here also means the bindings are already released.
   */
  public IdSaveDDActivity target;

  /**
   * Each stored view is kept so unbind can remove its click listener.
   */
  public View idBackNewView;

  public View cropFaceView;

  public View idFaceNewView;

  public View cropBackView;

  public View idFaceView;

  public View idBackView;

  public View cancelView;

  public View saveView;

  @UiThread
  public IdSaveDDActivity_ViewBinding(IdSaveDDActivity target) {
    // Searches the activity's whole window, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdSaveDDActivity_ViewBinding(final IdSaveDDActivity target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // Each clickable view is found once, cast into its field, kept in a member for unbind, and
    // given a listener that calls the activity handler.
    view = Utils.findRequiredView(source, R.id.iv_id_face_new, "field 'ivIdFaceNew' and method 'newIdFaceToZoom'");
    target.ivIdFaceNew = Utils.castView(view, R.id.iv_id_face_new, "field 'ivIdFaceNew'", ImageView.class);
    idFaceNewView = view;
    // A debouncing listener ignores a tap that comes too soon after one already handled, so one
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newIdFaceToZoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crop_face, "field 'tvCropFace' and method 'cropFace'");
    target.tvCropFace = Utils.castView(view, R.id.tv_crop_face, "field 'tvCropFace'", TextView.class);
    cropFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cropFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back_new, "field 'ivIdBackNew' and method 'newIdBackToZoom'");
    target.ivIdBackNew = Utils.castView(view, R.id.iv_id_back_new, "field 'ivIdBackNew'", ImageView.class);
    idBackNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newIdBackToZoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crop_back, "field 'tvCropBack' and method 'cropBack'");
    target.tvCropBack = Utils.castView(view, R.id.tv_crop_back, "field 'tvCropBack'", TextView.class);
    cropBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cropBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_face, "field 'ivIdFace' and method 'zoom1'");
    target.ivIdFace = Utils.castView(view, R.id.iv_id_face, "field 'ivIdFace'", ImageView.class);
    idFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoom1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'ivIdBack' and method 'zoom2'");
    target.ivIdBack = Utils.castView(view, R.id.iv_id_back, "field 'ivIdBack'", ImageView.class);
    idBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoom2();
      }
    });
    // The old-image container has no click handler, so it is only assigned and no view is kept for
    // it.
    target.llIdOld = Utils.findRequiredViewAsType(source, R.id.ll_id_old, "field 'llIdOld'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdSaveDDActivity target = this.target;
    // A second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the views after unbinding.
    target.tvTips = null;
    target.ivIdFaceNew = null;
    target.tvCropFace = null;
    target.ivIdBackNew = null;
    target.tvCropBack = null;
    target.ivIdFace = null;
    target.ivIdBack = null;
    target.llIdOld = null;
    target.tvCancel = null;
    target.tvSave = null;

    // Removing each listener drops the listener's reference to the activity before the stored view
    // is released.
    idFaceNewView.setOnClickListener(null);
    idFaceNewView = null;
    cropFaceView.setOnClickListener(null);
    cropFaceView = null;
    idBackNewView.setOnClickListener(null);
    idBackNewView = null;
    cropBackView.setOnClickListener(null);
    cropBackView = null;
    idFaceView.setOnClickListener(null);
    idFaceView = null;
    idBackView.setOnClickListener(null);
    idBackView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
