// Stand-in for hjq Toast (com.hjq.toast.style.ToastBlackStyle): the look of a toast (white text
// on a dark rounded background near the bottom); subclasses override single values.
package com.hjq.toast.style;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

public class ToastBlackStyle {
    private final Context context;

    public ToastBlackStyle(Context context) {
        this.context = context;
    }

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public int getGravity() {
        return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    public int getYOffset() {
        return dp2px(64);
    }

    public int getPaddingTop() {
        return dp2px(10);
    }

    public int getCornerRadius() {
        return dp2px(8);
    }

    public int getBackgroundColor() {
        return 0xB3000000;
    }

    public int getTextColor() {
        return 0xEEFFFFFF;
    }
}
