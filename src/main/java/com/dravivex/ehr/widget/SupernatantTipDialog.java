/*
 * Shows a tip image as a small dialog placed next to a target view, with a confirm button that
 * closes it and then notifies a listener. Callers set the target view, side, image and listener
 * through the setters before initView runs, because initView reads those fields when it builds the
 * content. When a target view is present, the window is made non-modal, sized to the measured root
 * layout and offset from the target's edges. Without a target, only the image and button are set
 * up and the window keeps the style's default placement.
 */
package com.dravivex.ehr.widget;

import app.helper.NotchUtils;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.oldehr.R;

public class SupernatantTipDialog extends BaseDialogFragment {
    //箭头在指定view的左边
    public static final int POSITION_LEFT = 0;
    //箭头在指定view的右边
    public static final int POSITION_RIGHT = 1;
    /**
     * Chooses the side: POSITION_LEFT (the default, 0) or POSITION_RIGHT. Any other value skips
     * both switch cases, so gravity and x are left as they were.
     */
    public int position;

    public View rootLayout;
    public View attachView;
    public View sureButton;
    public ImageView tipImage;
    /**
     * Default tip image, shown unless setShowView supplies another resource before initView.
     */
    public int imageResId = R.mipmap.tip_add_employee;

    /**
     * Called after the dialog has been dismissed by the confirm button; may stay null.
     */
    public SureClickListener sureClickListener;


    /**
     * 设置目标view
     *
     * @param attachView
     */

    public void setAttachView(View attachView) {
        this.attachView = attachView;
    }

    /**
     * 目标view的位置
     *
     * @param position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 弹出框提示图片
     *
     * @param imageResId
     */

    public void setShowView(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setSuerClick(SureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;

    }

    @Override
    public void initData() {
        setStyle(STYLE_NORMAL, R.style.SupernatantDialog);
    }

    @Override
    public int getViewRes() {
        return R.layout.dialog_supernatant_tip;
    }

    @Override
    public void initView(View view) {
        rootLayout = $T(R.id.dialog_supernatant_tip_layout);

        tipImage = $T(R.id.dialog_supernatant_tip_img);
        sureButton = $(R.id.dialog_supernatant_tip_btn);

        tipImage.setImageResource(imageResId);

        // Placement depends on the target's layout coordinates, so the target must already be laid
        // out for getLeft and getBottom to be meaningful.
        if (null != attachView) {

            Window window = getDialog().getWindow();
            // NOT_TOUCH_MODAL lets touches outside the dialog reach the screen behind it, and
            // WATCH_OUTSIDE_TOUCH still reports those outside touches to the dialog window.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

            int statusHeight = 0;
            // Looks up the platform status bar height by name; if it is not found, statusHeight
            // stays 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusHeight = getResources().getDimensionPixelSize(resourceId);
            }

            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // Measures the root layout so that its measured size can be used as the window size
            // below.
            rootLayout.measure(width, height);


            WindowManager.LayoutParams window_lp = window.getAttributes();

            switch (position) {
                case POSITION_LEFT:
                    // Top-left gravity makes x a distance from the left screen edge, so the window
                    // lines up with the target's left edge.
                    window.setGravity(Gravity.LEFT | Gravity.TOP);
                    window_lp.x = attachView.getLeft();
                    break;
                case POSITION_RIGHT:
                    // With right gravity, x counts from the right edge; a 500 px wide target gives
                    // an inset of 100 px.
                    window.setGravity(Gravity.RIGHT | Gravity.TOP);
                    window_lp.x = attachView.getMeasuredWidth() / 5;
                    break;
            }

            //刘海屏不计状态栏高度
            statusHeight = NotchUtils.isHasNotch() ? 0 : statusHeight;
            // Places the window just under the target. For example, bottom 200 plus a 60 px status
            // bar gives y = 260, or 200 on a notched screen.
            window_lp.y = attachView.getBottom() + statusHeight;


            window_lp.width = rootLayout.getMeasuredWidth();
            window_lp.height = rootLayout.getMeasuredHeight();
            window.setAttributes(window_lp);
        }


        WindowManager.LayoutParams window_lp = getDialog().getWindow().getAttributes();


        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closing.
                dismiss();
                if (null != sureClickListener) {
                    sureClickListener.onSureClick();
                }
            }
        });
    }

    public interface SureClickListener {
        void onSureClick();
    }
}
