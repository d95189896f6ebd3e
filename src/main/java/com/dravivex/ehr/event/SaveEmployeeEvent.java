/*
 * Signals that an employee was saved, carrying the employee id, where the save came from and the
 * employee type.
 */
package com.dravivex.ehr.event;

public class SaveEmployeeEvent {

    /**
     * Values for from.
     */
    public static final int FROM_ACTIVITY = 1;
    public static final int FROM_SERVICE = 2;

    public String getType() {
        return type;
    }

    public String type;//员工类型

    public String eid;

    public String getEid() {
        return eid;
    }

    public int getFrom() {
        return from;
    }

    public int from;


    /**
     * Leaves from at 0, which matches neither FROM constant, and type at null.
     */
    public SaveEmployeeEvent(String eid) {
        this.eid = eid;
    }

    public SaveEmployeeEvent(String eid, int from,String type) {
        this.eid = eid;
        this.from = from;
        this.type = type;
    }
}
