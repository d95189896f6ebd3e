/*
 * RecyclerView that caps its measured height at maxHeight pixels, which comes from the maxHeight
 * styleable attribute and defaults to 300. Once the view has a child, onMeasure estimates the
 * content height from the first child alone and sets the smaller of that estimate and the cap.
 * Before any child exists, it measures the normal way.
 */
package com.eltafen.ehrcommon.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eltafen.ehrcommon.view.R;

public class MaxHeightRecyclerView extends RecyclerView{
    public int maxHeight = 300;

    public MaxHeightRecyclerView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public MaxHeightRecyclerView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        // With no attrs, as from the one-argument constructor, the field default of 300 pixels
        // stays.
        TypedArray a = attrs == null? null : context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        if (a != null) {
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight,300);
            a.recycle();
        }
    }

    /**
     * Converts dp to px, adding 0.5 so the value rounds rather than truncates; 10 dp at density
     * 2.0 gives 20.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     *
     *  Measure childView and reset RecyclerView dimension
     *
     * @param widthSpec    父容器给定的准备用于测量宽度的measureSpec
     * @param heightSpec   父容器给定的准备用于测量高度的measureSpec
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (getChildCount() > 0) {
            // get childView
            View childView = getChildAt(0);
            ViewGroup.MarginLayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            // An UNSPECIFIED height lets the first child report its natural height, with no limit
            // from the parent.
            int childViewMeasureSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
            // measure childView
            childView.measure(widthSpec, childViewMeasureSpec);
            // get height of one item
            int childViewHeight = layoutParams.topMargin + layoutParams.bottomMargin +  childView.getMeasuredHeight();
            // reset itemHeight;
            int itemCounts = getAdapter().getItemCount() * childViewHeight + getPaddingTop() + getPaddingBottom();

            // Every item is taken to be as tall as the first child plus its vertical margins; 10
            // items of 48 px with 8 px of padding give 488, which is capped to 300.
            setMeasuredDimension(widthSpec, Math.min(itemCounts, maxHeight));
        } else {
            // With no children yet, for example before the first layout, there is no item height
            // to estimate from.
            super.onMeasure(widthSpec,heightSpec);
        }
    }

}
