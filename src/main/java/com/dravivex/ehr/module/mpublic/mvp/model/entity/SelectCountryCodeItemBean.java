/*
 * Groups CountryItemBean entries under one shared label; list stays null until it is set, so
 * readers must check it before iterating.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.entity;

import java.util.List;

public class SelectCountryCodeItemBean {
    public String label;
    public List<CountryItemBean> list;

    public String getLabel() {
        return label;
    }

    public List<CountryItemBean> getList() {
        return list;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setList(List<CountryItemBean> list) {
        this.list = list;
    }
}
