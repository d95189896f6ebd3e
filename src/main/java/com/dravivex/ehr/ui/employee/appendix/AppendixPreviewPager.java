/*
 * A ViewPager that records the most recent disallow-intercept request from its children. For
 * events with more than one pointer, while that request is active, it lets its own interception
 * run during the dispatch and then restores the request.
 */
package com.dravivex.ehr.ui.employee.appendix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class AppendixPreviewPager extends ViewPager {
    public AppendixPreviewPager(Context context) {
        super(context);
    }

    public AppendixPreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean mIsDisallowIntercept = false;

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // Stored so dispatchTouchEvent knows whether a child currently blocks interception.
        mIsDisallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }

    /**
     * 多指触摸且已禁止拦截时，分发事件期间临时恢复拦截，分发后再次禁止
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
