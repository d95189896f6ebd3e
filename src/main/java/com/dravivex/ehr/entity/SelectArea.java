/*
 * Read-only page of province entries: limit and next kept as strings, objects holding
 * SelectAreaProvince items. It has no setters, so values arrive only through deserialization or
 * direct field writes.
 */
package com.dravivex.ehr.entity;

import com.dravivex.common.sdk.entity.SelectAreaProvince;

import java.util.List;

/**
 * description: 选择地址
 */
public class SelectArea {

    public String limit;
    public String next;
    public List<SelectAreaProvince> objects;

    public String getLimit() {
        return limit;
    }

    public String getNext() {
        return next;
    }

    public List<SelectAreaProvince> getObjects() {
        return objects;
    }


}
