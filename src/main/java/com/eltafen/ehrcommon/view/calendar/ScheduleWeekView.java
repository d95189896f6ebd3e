/*
 * Draws one week row of a calendar built on the calendarview library's WeekView, painting each day
 * cell in layers. onDrawText draws a tinted fill for today, a light grey outline for unselected
 * current-month days and the day number. onDrawSelected draws the selected outline, and
 * onDrawScheme adds a colored label strip for each scheme near the bottom of current-month cells.
 * onPreviewHook turns the library's selected paint into a blurred stroke and copies its color into
 * the edit outline paint, so edit-type cells and the selected cell share one color.
 */
package com.eltafen.ehrcommon.view.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.List;

public class ScheduleWeekView extends WeekView{
    public final Paint mTextPaint = new Paint();
    public final Paint mSchemeBasicPaint = new Paint();
    public final Paint mCurrentDayPaint = new Paint();
    public final Paint mDefaultStrokePaint = new Paint();
    public final Paint mSchemeEditPaint = new Paint();
    /**
     * Offset added to a vertical center to get a baseline that centers mTextPaint's glyphs; it is
     * computed once from font metrics in the constructor.
     */
    public final float mSchemeBaseLine;

    public final int mPadding;

    public ScheduleWeekView(Context context) {
        super(context);
        mTextPaint.setTextSize(dipToPx(context, 11.0f));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentDayPaint.setColor(0x3384CE6A);

        mDefaultStrokePaint.setAntiAlias(true);
        mDefaultStrokePaint.setStyle(Paint.Style.STROKE);
        mDefaultStrokePaint.setColor(0xfff0f0f0);
        mDefaultStrokePaint.setStrokeWidth(2);

        mSchemeEditPaint.setAntiAlias(true);
        mSchemeEditPaint.setStyle(Paint.Style.STROKE);
        mSchemeEditPaint.setStrokeWidth(2);

        mPadding = dipToPx(getContext(), 4);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Half the full glyph height minus the part below the baseline: with top -12 and bottom 3
        // this gives 15/2 - 3 = 4.5, so text drawn at centerY + 4.5 sits centered.
        mSchemeBaseLine = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        // The software layer lets the BlurMaskFilter set on the selected paint in onPreviewHook
        // take effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);

    }

    public static int dipToPx(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 4 dp at density 2.75 gives
        // 11.0 + 0.5, which truncates to 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 绘制标记的事件日志
     *
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Only days of the current month get scheme labels.
        if (calendar.isCurrentMonth()) {
            int cx = x + mItemWidth / 2;
            List<Calendar.Scheme> schemes = calendar.getSchemes();
            for (Calendar.Scheme scheme : schemes) {
                mSchemeBasicPaint.setColor(scheme.getShcemeColor());
                // The strip covers the bottom third of the cell, inset by one and a half paddings;
                // integer math makes a padding of 11 give 16.
                RectF rectF = new RectF(x + mPadding * 3 / 2, mItemHeight - mItemHeight / 3 - mPadding * 3 / 2, x + mItemWidth - mPadding * 3 / 2, mItemHeight - mPadding * 3 / 2);
                canvas.drawRoundRect(rectF, 5, 5, mSchemeBasicPaint);
                // Labels longer than three characters are cut to their first two, while
                // three-character labels stay whole.
                canvas.drawText(scheme.getScheme().length() > 3 ? scheme.getScheme().substring(0, 2) : scheme.getScheme(), cx, rectF.centerY() + mSchemeBaseLine, mTextPaint);
                // A type 1 scheme also outlines the whole cell in the edit color that
                // onPreviewHook set.
                if (scheme.getType() == 1) {
                    canvas.drawRoundRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight - mPadding, 10, 10, mSchemeEditPaint);
                }
            }
        }
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawRoundRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight - mPadding, 10, 10, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        // Moves the day number up by a sixth of the cell height to leave room for the scheme
        // strip.
        final int top = -mItemHeight / 6;
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // Only the first scheme's type decides edit mode; in that case the grey outline below is
        // skipped so the edit outline shows alone.
        boolean mHasEdit = schemes != null && schemes.size() > 0 && schemes.get(0).getType() == 1;
        // Days that onCalendarIntercept rejects are drawn with the other-month text paint, like
        // days outside the month.
        boolean isInRange = !onCalendarIntercept(calendar);
        if (calendar.isCurrentDay()) {
            canvas.drawRoundRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight - mPadding, 10, 10, mCurrentDayPaint);
        }
        if (!isSelected && calendar.isCurrentMonth() && !mHasEdit) {
            canvas.drawRoundRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight - mPadding, 10, 10, mDefaultStrokePaint);
        }
        canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                mTextBaseLine + top,
                calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }

    @Override
    public void onPreviewHook() {
        // Makes the selection an outline rather than a fill, matching the other cell outlines.
        mSelectedPaint.setStyle(Paint.Style.STROKE);
        mSelectedPaint.setStrokeWidth(2);
        // Copies the selected color so edit-type outlines drawn in onDrawScheme match the
        // selection.
        mSchemeEditPaint.setColor(mSelectedPaint.getColor());
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.SOLID));
    }
}
