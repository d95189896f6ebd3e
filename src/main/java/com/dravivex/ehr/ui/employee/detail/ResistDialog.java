/*
 * Dialog with a loading image and two buttons, cancel and look. It forwards taps on either button
 * to an optional listener and leaves dismissing to that listener.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.oldehr.R;

import app.helper.ImageLoader2;

public class ResistDialog extends BaseDialogFragment {
    public TextView cancelView;
    public TextView lookView;
    public ImageView imageView;
    /**
     * Optional; while it is null, taps on cancel and look do nothing.
     */
    public DataDetailClickListener listener;

    @Override
    public void initData() {
        super.initData();
        setStyle(STYLE_NORMAL, R.style.selectDialog);
    }

    @Override
    public int getViewRes() {
        return R.layout.dialog_data_detail;
    }

    @Override
    public void initView(View view) {
        imageView = $T(R.id.dialog_data_detail_img);
        cancelView = (TextView) $(R.id.dialog_data_detail_cancel);
        lookView = (TextView) $(R.id.dialog_data_detail_look);
        // Loads the bundled loading image with the application context, not the dialog's activity.
        ImageLoader2.loadImage(GlobalConfiguration.mAppContext, R.mipmap.fish_loading, imageView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_data_detail_cancel) {
            if (listener != null) {
                listener.onCancelClick();
            }
        } else if (v.getId() == R.id.dialog_data_detail_look) {
            if (listener != null) {
                listener.onLookClick();
            }
        }
    }

    public void setOnDataDetailClickListener(DataDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the two button taps; implementers decide whether to dismiss the dialog or open the
     * detail.
     */
    public interface DataDetailClickListener {
        void onCancelClick();

        void onLookClick();
    }
}
