/*
 * Lays out children as a LinearLayout, then paints everything outside its first child with four
 * filled rectangles in the transparent_e colour. The child's own area is left unpainted, so it
 * shows through as a window.
 */
package com.dravivex.ehr.ui.employee.detail.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dravivex.oldehr.R;

public class CustomLayout extends LinearLayout {
    public Paint paint = new Paint();
    /**
     * First child, captured in onLayout; onDraw paints nothing until it is set.
     */
    public View childView;

    public CustomLayout(Context context) {
        this(context, null, 0);
    }
    public CustomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CustomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.transparent_e));
        // LinearLayout skips onDraw by default, so this is needed for the bands to appear.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The top and bottom bands span the full width, and the side bands fill only between the
        // child's top and bottom. A child at (50,150)-(350,450) in a 400x600 layout leaves its
        // 300x300 area clear.
        if (childView != null) {
            //canvas.drawRect Rect左上右下的四点
            //上部
            canvas.drawRect(0,0,getRight(),childView.getTop(),paint);
            //左部
            canvas.drawRect(0,childView.getTop(),childView.getLeft(),childView.getBottom(),paint);
            //右部
            canvas.drawRect(childView.getRight(),childView.getTop(),getRight(),childView.getBottom(),paint);
            //下部
            canvas.drawRect(0,childView.getBottom(),getRight(),getBottom(),paint);
        }
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(getChildCount() > 0){
            childView = getChildAt(0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
