package com.dravivex.common.sdk.entity;

import java.io.Serializable;

/**
 * An employee's probation period: value is the length option's id and type the unit option's id
 * (both as the server names them; empty when no probation is set).
 */
public class ProbationBean implements Serializable {
    public String value;
    public String type;

    public ProbationBean() {
    }

    public ProbationBean(String value, String type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
