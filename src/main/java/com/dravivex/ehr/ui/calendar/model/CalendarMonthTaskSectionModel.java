/*
 * A section-list entry for the monthly task view. It is either a header row carrying month, day, a
 * delay count and a current-day flag, or an item row wrapping one CalendarInfoBean list entry.
 * compareTo orders entries by month and then by day.
 */
package com.dravivex.ehr.ui.calendar.model;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.dravivex.ehr.api.response.CalendarInfoBean;

public class CalendarMonthTaskSectionModel extends SectionEntity<CalendarInfoBean.CalendarBean.ListBean> implements Comparable<CalendarMonthTaskSectionModel> {
    private boolean isCurrentDay;
    String day;
    String month;
    private int mDelayCount;

    /**
     * Header constructor; tagCount is stored as the delay count.
     */
    public CalendarMonthTaskSectionModel(boolean isHeader, String header, String month, String day, int tagCount, boolean isCurrentDay) {
        super(isHeader, header);
        this.isCurrentDay = isCurrentDay;
        this.mDelayCount = tagCount;
        this.day = day;
        this.month = month;
    }

    /**
     * Item constructor. month and day stay null here, so compareTo must not be called on entries
     * built this way unless setMonth and setDay have been called first.
     */
    public CalendarMonthTaskSectionModel(CalendarInfoBean.CalendarBean.ListBean t) {
        super(t);
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public int getmDelayCount() {
        return mDelayCount;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        isCurrentDay = currentDay;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setmDelayCount(int mDelayCount) {
        this.mDelayCount = mDelayCount;
    }

    @Override
    public int compareTo(@NonNull CalendarMonthTaskSectionModel o) {
       // Plain string comparison: "10" sorts before "9" unless the values are zero-padded.
       if(month.compareTo(o.month) == 0) {
           return day.compareTo(o.day);
       }
       return month.compareTo(o.month);
    }
}
