/*
 * Carries the createDay string that identifies which upload to stop.
 */
package com.dravivex.ehr.event;

public class UpStopEvent {

    public String getCreateDay() {
        return createDay;
    }

    public String createDay;
    public UpStopEvent(String createDay) {
        this.createDay = createDay;
    }
}
