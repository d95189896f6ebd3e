// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter):
// a footer with a progress spinner and a line of text for loading, done and no-more-data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Builds a centered row of a spinner and one text line; unlike the library's ClassicsFooter, it
 * has no arrow and no pull or release text, so its text changes only when loading starts, when it
 * ends, and when the no-more-data state is set.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progress;
    private final TextView title;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = dp(14);
        setPadding(0, padding, 0, padding);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(dp(20), dp(20)));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(10);
        addView(title, lp);
        showIdle();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Size of the progress spinner, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        LayoutParams lp = (LayoutParams) progress.getLayoutParams();
        lp.width = lp.height = dp(size);
        progress.setLayoutParams(lp);
        return this;
    }

    private void showIdle() {
        progress.setVisibility(View.GONE);
        title.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        if (noMoreData) return;
        progress.setVisibility(View.VISIBLE);
        title.setText("正在加载...");
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (noMoreData) return 0;
        progress.setVisibility(View.GONE);
        title.setText(success ? "加载完成" : "加载失败");
        postDelayed(this::showIdle, 300);
        return 300;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showIdle();
        return true;
    }
}
