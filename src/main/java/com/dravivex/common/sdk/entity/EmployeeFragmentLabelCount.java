package com.dravivex.common.sdk.entity;

import java.io.Serializable;

/**
 * One employee label of the employee tab ("conditions" of the label count answer): its type, its
 * title and how many employees carry it.
 */
public class EmployeeFragmentLabelCount implements Serializable {
    private int type;
    private String title;
    private int value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
