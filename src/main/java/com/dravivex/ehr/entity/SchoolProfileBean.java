/*
 * Plain data holder for a school profile: summary text, place, a list of label strings, a numeric
 * label type and an in_database flag, read and written through simple accessors.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description: 学校简介
 */
public class SchoolProfileBean {

    @SerializedName("abstract")
    public String abstractX;
    public boolean in_database;
    public int label_type;
    public String place;
    public List<String> label;

    public String getAbstractX() {
        return abstractX;
    }

    public List<String> getLabel() {
        return label;
    }

    public int getLabel_type() {
        return label_type;
    }

    public String getPlace() {
        return place;
    }

    public boolean isIn_database() {
        return in_database;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public void setIn_database(boolean in_database) {
        this.in_database = in_database;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setLabel_type(int label_type) {
        this.label_type = label_type;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
