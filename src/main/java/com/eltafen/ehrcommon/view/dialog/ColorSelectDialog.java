/*
 * Shows a color picker bar linked to saturation and value bars, previews the current pick in an
 * image view, and reports it through OnListener when the confirm button is tapped. The Builder
 * seeds selectColor with the caller's initial color and wires the views in init(). The picker's
 * change listener then overwrites selectColor, and onClick reads that shared field when deciding
 * what to report.
 */
package com.eltafen.ehrcommon.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltafen.ehrcommon.view.R;
import com.eltafen.ehrcommon.view.colorpicker.ColorPickerBarView;
import com.eltafen.ehrcommon.view.colorpicker.ColorSatBarView;
import com.eltafen.ehrcommon.view.colorpicker.ColorValBarView;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.eltafen.ehrcommon.view.dialog.base.action.AnimAction;

/**
 * 颜色选择
 */
public class ColorSelectDialog {

    public static final class Builder extends BaseDialog.Builder<ColorSelectDialog.Builder> implements View.OnClickListener {

        public ColorPickerBarView colorPicker;
        public ColorSatBarView colorSat;
        public ColorValBarView colorVal;
        public ImageView ivSelect;
        public TextView dialogColorConfirm;
        public final boolean mAutoDismiss;
        public ColorSelectDialog.OnListener mListener;

        /** 选中颜色 */
        public int selectColor;

        /**
         * initColor is stored before init() runs because init() ends by pushing selectColor into
         * the picker. Setting it afterwards would start the picker at 0.
         */
        public Builder(Context context, int initColor) {
            super(context);
            mAutoDismiss = true;

            setContentView(R.layout.view_dialog_color);
            setAnimStyle(AnimAction.IOS);
            this.selectColor = initColor;

            init();

        }

        private void init(){
            colorPicker = findViewById(R.id.colorPicker);
            colorSat =  findViewById(R.id.colorSat);
            colorVal = findViewById(R.id.colorVal);
            ivSelect = findViewById(R.id.ivSelect);
            dialogColorConfirm = findViewById(R.id.dialogColorConfirm);
            dialogColorConfirm.setOnClickListener(this);

            colorPicker.setOnColorChangedListener(new ColorPickerBarView.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    selectColor = color;
                    // The color is formatted as eight hex digits, alpha first, and parsed back.
                    // For example, 0xFF3366CC becomes "#FF3366CC" and parses to the same int, so
                    // the preview keeps the pick's alpha.
                    ivSelect.setBackgroundColor(Color.parseColor(String.format("#%08X", color)));
                }
            });

            colorPicker.setSatView(colorSat);
            colorPicker.setValView(colorVal);
            colorPicker.setColor(selectColor, true);
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public void onClick(View v) {
            // Any click dismisses first. onConfirm fires only for the confirm view and only when a
            // listener is set. It never fires when selectColor is 0, so a pick equal to fully
            // transparent black produces no callback.
            dismiss();
            if (mListener != null) {
                if (v == dialogColorConfirm) {
                    if(selectColor != 0) {
                        mListener.onConfirm(selectColor);
                    }
                }
            }
        }

        public ColorSelectDialog.Builder setListener(ColorSelectDialog.OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog show() {
            // The height is reset to WRAP_CONTENT after the base show(), so it acts on the shown
            // dialog's window. The null check lets a dialog without a window be returned
            // unchanged.
            BaseDialog dialog = super.show();

            // 高度随内容自适应
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            return dialog;
        }

    }

    /**
     * onCancel has an empty default, so implementers only need onConfirm. The color passed to
     * onConfirm is the picker's last reported int.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         *
         * @param color          选中的颜色值
         */
        void onConfirm(int color);

        /**
         * 点击取消时回调
         *
         * @param dialog         对话框对象
         */
        default void onCancel(BaseDialog dialog) {}

    }
}
