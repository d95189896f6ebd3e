package com.dravivex.titlebar;

import android.view.View;

/**
 * Clicks on the three parts of a TitleBar.
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    default void onTitleClick(View v) {
    }

    default void onRightClick(View v) {
    }
}
