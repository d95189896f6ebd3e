/*
 * Data for one overdue event: employee name, type, text, date string, id and link. compareTo
 * orders events by the date string.
 */
package com.dravivex.ehr.ui.calendar.model;

import androidx.annotation.NonNull;

public class DelayEventsModel implements Comparable<DelayEventsModel>{
    private String emp_name;
    private int type ;
    private String event;
    private String event_dt;
    private String id;
    private String link;

    public String getEmp_name() {
        return emp_name;
    }

    public String getEvent() {
        return event;
    }

    public String getEvent_dt() {
        return event_dt;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEvent_dt(String event_dt) {
        this.event_dt = event_dt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * event_dt must not be null. It is split on '-' and year, month and day are compared as
     * strings. For example, "2023-05-10" against "2023-05-02" gives a positive result, because
     * "10" > "02". Parts that are not zero-padded compare by text, so "2023-10-01" sorts before
     * "2023-9-01". A date with fewer than three parts compares equal to anything.
     */
    @Override
    public int compareTo(@NonNull DelayEventsModel o) {
        String[] first = this.getEvent_dt().split("-");
        String[] second = o.getEvent_dt().split("-");
        if (first.length >= 3 && second.length >= 3) {
            if (first[0].compareTo(second[0]) > 0) {//年
                return 1;
            } else if (first[0].compareTo(second[0]) < 0) {
                return -1;
            }
            if (first[1].compareTo(second[1]) > 0) {//月
                return 1;
            } else if (first[1].compareTo(second[1]) < 0) {
                return -1;
            }
            return first[2].compareTo(second[2]);
        }
        return 0;
    }
}
