// Stand-in for CalendarView (com.haibin.calendarview.CalendarView): a month of days (a week bar and
// six WeekView rows, of the class named by the week_view attribute) with marks from the scheme
// maps; a tap selects a day in range, a horizontal swipe or scrollToCalendar changes the month, and
// the select, month, week and intercept listeners are told.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the whole month from six rows of the week_view class and ignores any month_view
 * attribute, unlike the library, whose month grid is a MonthView subclass paged in a ViewPager. A
 * fling here just redraws the same rows with the next or previous month, with no page animation.
 */
public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private final List<WeekView> rows = new ArrayList<>();
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final Calendar today = new Calendar();
    private final Calendar minRange = day(1971, 1, 1);
    private final Calendar maxRange = day(2055, 12, 31);
    private final GestureDetector gestureDetector;
    private Calendar selected;
    private int shownYear, shownMonth;
    private boolean monthScrollable = true;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        String weekViewClass = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "week_view");
        for (int i = 0; i < 6; i++) {
            WeekView row = newWeekView(context, weekViewClass);
            row.parentView = this;
            rows.add(row);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (!monthScrollable || Math.abs(vx) < Math.abs(vy)) return false;
                showMonth(shownYear, shownMonth + (vx < 0 ? 1 : -1), true);
                return true;
            }
        });
        showMonth(today.getYear(), today.getMonth(), false);
        selected = find(today);
    }

    private static WeekView newWeekView(Context context, String className) {
        if (className != null) {
            try {
                return (WeekView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("week_view " + className + " is no WeekView with a (Context) constructor", e);
            }
        }
        return new DefaultWeekView(context);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static Calendar copy(Calendar c) {
        return day(c.getYear(), c.getMonth(), c.getDay());
    }

    /** Fills the rows with the weeks (Sunday first) of this month; month may run over a year end. */
    private void showMonth(int year, int month, boolean notify) {
        year += Math.floorDiv(month - 1, 12);
        month = Math.floorMod(month - 1, 12) + 1;
        if (year * 100 + month < minRange.getYear() * 100 + minRange.getMonth() || year * 100 + month > maxRange.getYear() * 100 + maxRange.getMonth()) return;
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (WeekView row : rows) {
            row.days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                Calendar d = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
                d.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
                d.setCurrentMonth(d.getMonth() == month);
                d.setCurrentDay(d.sameDay(today));
                Calendar marked = schemes.get(d.toString());
                if (marked != null) d.setSchemes(marked.getSchemes());
                row.days.add(d);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            row.invalidate();
        }
        if (changed && notify) {
            if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
            select(year == today.getYear() && month == today.getMonth() ? copy(today) : day(year, month, 1), false);
        }
    }

    private Calendar find(Calendar day) {
        for (WeekView row : rows) for (Calendar d : row.days) if (d.sameDay(day)) return d;
        return day;
    }

    private void select(Calendar day, boolean isClick) {
        Calendar before = selected;
        selected = find(day);
        for (WeekView row : rows) row.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
        if (weekChangeListener != null) {
            for (WeekView row : rows) {
                boolean hasNew = false, hasOld = false;
                for (Calendar d : row.days) {
                    hasNew |= d.sameDay(selected);
                    hasOld |= d.sameDay(before);
                }
                if (hasNew && !hasOld) weekChangeListener.onWeekChange(new ArrayList<>(row.days));
            }
        }
    }

    boolean isIntercepted(Calendar day) {
        return interceptListener != null && interceptListener.onCalendarIntercept(day);
    }

    void onDayClick(Calendar day) {
        if (day.compareTo(minRange) < 0 || day.compareTo(maxRange) > 0) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            return;
        }
        if (isIntercepted(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (!day.isCurrentMonth()) showMonth(day.getYear(), day.getMonth(), true);
        select(day, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public Calendar getMinRangeCalendar() {
        return minRange;
    }

    public Calendar getMaxRangeCalendar() {
        return maxRange;
    }

    /** Days before the min or after the max date cannot be selected (onCalendarOutOfRange). */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minRange.setYear(minYear);
        minRange.setMonth(minMonth);
        minRange.setDay(minDay);
        maxRange.setYear(maxYear);
        maxRange.setMonth(maxMonth);
        maxRange.setDay(maxDay);
    }

    public void setMonthViewScrollable(boolean scrollable) {
        monthScrollable = scrollable;
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    /** Shows that day's month and selects the day (smooth scrolling is not animated here). */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar target = day(year, month, day);
        if (target.compareTo(minRange) < 0 || target.compareTo(maxRange) > 0) return;
        boolean changed = year != shownYear || month != shownMonth;
        showMonth(year, month, false);
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
        select(target, false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay(), smoothScroll);
    }

    /** Replaces the marks: each map value's schemes are shown on the day of its key (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        addSchemeDate(schemeDates);
    }

    /** Adds marks, replacing those of the same days. */
    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        if (schemeDates != null) schemes.putAll(schemeDates);
        showMonth(shownYear, shownMonth, false);
        selected = find(selected);
    }

    public void clearSchemeDate() {
        schemes.clear();
        for (WeekView row : rows) for (Calendar d : row.days) d.setSchemes(null);
        for (WeekView row : rows) row.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) listener.onCalendarSelect(selected, false);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        for (WeekView row : rows) row.invalidate();
    }

    /** The row used when no week_view is named: a circle on the selected day, a dot for marks. */
    private static final class DefaultWeekView extends WeekView {
        private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DefaultWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            schemePaint.setColor(calendar.getSchemes().get(0).getShcemeColor());
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight - mItemHeight / 6f, mItemHeight / 20f, schemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            boolean inMonth = calendar.isCurrentMonth() && !onCalendarIntercept(calendar);
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine, inMonth ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
