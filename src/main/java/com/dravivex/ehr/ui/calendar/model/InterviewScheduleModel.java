package com.dravivex.ehr.ui.calendar.model;

/**
 * One interview on the schedule calendar; date is the interview time as the server gives it.
 */
public class InterviewScheduleModel {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
