// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader):
// the view SmartRefreshLayout shows above its content while pulled down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Refreshing starts; height is the header's height. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** Refreshing ended; returns how many milliseconds to keep the header shown. */
    int onFinish(RefreshLayout layout, boolean success);
}
