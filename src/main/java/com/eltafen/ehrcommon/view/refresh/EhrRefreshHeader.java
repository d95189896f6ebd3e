/*
 * A SmartRefreshLayout header view: a centred horizontal row with a 20 dp indeterminate spinner
 * and a text label, with 14 dp padding above and below. The label is set back to the refreshing
 * text when the refresh animation starts and switched to a success or failure text when the
 * refresh finishes.
 */
package com.eltafen.ehrcommon.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app's pull-to-refresh header: a spinner and a line of text while refreshing, and the
 * outcome when it ends.
 */
public class EhrRefreshHeader extends LinearLayout implements RefreshHeader {
    private final TextView title;

    public EhrRefreshHeader(Context context) {
        this(context, null);
    }

    public EhrRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // dp to px, rounded to the nearest pixel: at density 2.75, 14 * 2.75 + 0.5 = 39 px.
        int padding = (int) (14 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(0, padding, 0, padding);
        int size = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = padding;
        addView(title, lp);
        // Set here as well, so the label has text before onStartAnimator first runs.
        title.setText("正在刷新...");
    }

    @Override
    public android.view.View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Set again on each start, replacing the outcome text left by the previous refresh.
        title.setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        title.setText(success ? "刷新完成" : "刷新失败");
        // Milliseconds the layout keeps the outcome text in view before it closes the header.
        return 300;
    }
}
