// Stand-in for CalendarView (com.haibin.calendarview.WeekView): one row of seven days; it calls the
// drawing hooks a subclass overrides (selected mark, scheme, text) for each day and reports taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Each draw recomputes the cell width as a seventh of the view width, and the text baseline from
 * the current-month paint after onPreviewHook has run, so a subclass that resizes that paint in
 * the hook also moves the baseline. A tap becomes a click on whichever cell lies under the lifted
 * finger.
 */
public abstract class WeekView extends View {
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    List<Calendar> days = new ArrayList<>();
    CalendarView parentView;
    private boolean previewed;

    public WeekView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint}) {
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(15 * density);
        }
        mCurMonthTextPaint.setColor(0xFF111111);
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80CFCFCF);
        mItemHeight = (int) (56 * density);
    }

    /** Whether the intercept listener of the calendar rejects this day. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return parentView != null && parentView.isIntercepted(calendar);
    }

    /** Called once before the first drawing, to adjust the paints. */
    protected void onPreviewHook() {
    }

    /** Draws the selected day's mark; returning true also draws its schemes. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!previewed) {
            previewed = true;
            onPreviewHook();
        }
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = !day.getSchemes().isEmpty();
            boolean isSelected = parentView != null && day.sameDay(parentView.getSelectedCalendar());
            boolean drawScheme = hasScheme;
            if (isSelected) drawScheme = onDrawSelected(canvas, day, x, hasScheme) && hasScheme;
            if (drawScheme) onDrawScheme(canvas, day, x);
            onDrawText(canvas, day, x, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0 && parentView != null) {
            int index = (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < days.size()) parentView.onDayClick(days.get(index));
            return true;
        }
        return super.onTouchEvent(event);
    }
}
