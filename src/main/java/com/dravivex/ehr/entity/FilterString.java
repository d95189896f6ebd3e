package com.dravivex.ehr.entity;

import java.io.Serializable;

/**
 * One filter label: its shown name and the type value it stands for, and whether it is checked.
 */
public class FilterString implements Serializable {

    private String labelName;

    private int type;

    private boolean check;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }
}
