// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.BasePickerView): a bottom dialog
// with a cancel / title / confirm bar above the picker's content.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout contentContainer;
    private final FrameLayout rootView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.context = options.context;
        this.mPickerOptions = options;
        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColorWheel);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Inflates the custom layout given to the builder (null when none was given). */
    protected View inflateCustomLayout() {
        if (mPickerOptions.layoutRes == 0) return null;
        View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
        contentContainer.addView(custom);
        if (mPickerOptions.customListener != null) mPickerOptions.customListener.customLayout(custom);
        return custom;
    }

    protected void addTitleBar() {
        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(mPickerOptions.bgColorTitle);
        int pad = dp(12);
        TextView cancel = button(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel);
        cancel.setOnClickListener(v -> dismiss());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, lp);
        TextView title = new TextView(context);
        title.setText(mPickerOptions.textContentTitle);
        title.setTextColor(mPickerOptions.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, lp);
        TextView submit = button(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm);
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(submit, lp);
        bar.setPadding(pad, 0, pad, 0);
        contentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), dp(10), dp(8), dp(10));
        return view;
    }

    protected int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hands the chosen value to the builder's listener; the picker views override it. */
    public void returnData(View v) {
    }

    /** The container of the picker's bar and wheels (its layout params are FrameLayout.LayoutParams). */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Always a bottom Dialog here, whatever isDialog says; in non-dialog mode the library adds the
     * picker to the activity's decor view instead.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCancelable(mPickerOptions.cancelable);
            dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
