/*
 * Gson-mapped record from candidate data. Every field is public and also has a getter and setter,
 * so callers may use either.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One operation or comment on a candidate: who (name), what (comment) and when (add_dt).
 */
public class CandidateOperationRecord implements Serializable {

    public String name;
    public String comment;
    /**
     * The server key add_dt maps to addDt. The time stays as raw text and is not parsed here.
     */
    @SerializedName("add_dt")
    public String addDt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAddDt() {
        return addDt;
    }

    public void setAddDt(String addDt) {
        this.addDt = addDt;
    }
}
