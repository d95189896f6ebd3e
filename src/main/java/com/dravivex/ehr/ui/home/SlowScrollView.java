/*
 * Vertical scroll container that slows flings and intercepts a drag only when it is at least as
 * vertical as it is horizontal, so sideways swipes reach child views; scroll offsets are forwarded
 * to an optional listener.
 */
package com.dravivex.ehr.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

public class SlowScrollView extends ScrollView {

    public interface ScrollChangeListener {
        void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    public ScrollChangeListener scrollListener;
    public float touchDownX;
    public float touchDownY;
    public boolean interceptHorizontal; //是否拦截（竖直方向滑动时为true）

    public SlowScrollView(Context context) {
        super(context);
    }

    public SlowScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlowScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void fling(int velocityY) {
        // Velocity is scaled to three quarters with integer math, multiplying before dividing:
        // 4000 becomes 24000 / 8 = 3000.
        super.fling(velocityY*6/8);
    }

    //the two methods of handling sliding conflict
    //1，business logic
    //2，horizontal-vertical sliding控制
    //这里使用的是第二种
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Compares raw screen offsets from the down point: dx 30 and dy 10 give false,
                // leaving the gesture to the child, and equal offsets count as vertical.
                interceptHorizontal = Math.abs(ev.getRawX() - touchDownX) <= Math.abs(ev.getRawY() - touchDownY);
                break;
        }
        // The parent's own decision and the direction test must both be true before the touch is
        // taken.
        return super.onInterceptTouchEvent(ev) && interceptHorizontal;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null){
            scrollListener.onScrollChanged(this,l, t, oldl, oldt);
        }
    }


    public void setOnScrollChangeListener(ScrollChangeListener onScrollChangeListener){
        scrollListener = onScrollChangeListener;
    }
}
