// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter):
// the view SmartRefreshLayout shows below its content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Loading starts; height is the footer's height. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** Loading ended; returns how many milliseconds to keep the footer shown. */
    int onFinish(RefreshLayout layout, boolean success);

    /** Shows or leaves the "no more data" state; returns whether the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
