/*
 * Holds one option of a filter choice list: an int value, a label, a selection flag, and optional
 * start and end bounds stored as strings.
 */
package com.dravivex.ehr.entity;

import app.util4.EhrUtils;

public class EmployeeFiltrateSelectEntity {

    public int value;
    public String label;
    public String start;
    public String end;
    public boolean isSelect;

    /**
     * start and end are stored as strings but returned as ints through EhrUtils.getIntByString, so
     * the setters and getters differ in type.
     */
    public int getEnd() {
        return EhrUtils.getIntByString(end);
    }

    public String getLabel() {
        return label;
    }

    public int getStart() {
        return EhrUtils.getIntByString(start);
    }

    public int getValue() {
        return value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
