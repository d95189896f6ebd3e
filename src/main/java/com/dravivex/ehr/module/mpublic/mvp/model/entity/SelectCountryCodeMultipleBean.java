/*
 * Represents one row of a multi-type list through the BaseRecyclerViewAdapterHelper
 * MultiItemEntity interface. A row is either a label row or a country row, and viewType tells them
 * apart.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SelectCountryCodeMultipleBean implements MultiItemEntity {

    public String label;
    public CountryItemBean itemBean;
    /**
     * Final and returned by getItemType, so the adapter picks the row layout from it and a row
     * cannot change its type after creation.
     */
    public final int viewType;
    /**
     * Defaults to true for both kinds of row until setNeedSearch changes it.
     */
    public boolean isNeedSearch = true;


    /**
     * Builds a label row; itemBean stays null.
     */
    public SelectCountryCodeMultipleBean(int viewType, String label) {
        this.label = label;
        this.viewType = viewType;
    }

    /**
     * Builds a country row; label stays null.
     */
    public SelectCountryCodeMultipleBean(int viewType, CountryItemBean itemBean) {
        this.viewType = viewType;
        this.itemBean = itemBean;
    }


    public CountryItemBean getItemBean() {
        return itemBean;
    }

    public String getLabel() {
        return label;
    }

    public boolean isNeedSearch() {
        return isNeedSearch;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

    public void setItemBean(CountryItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNeedSearch(boolean needSearch) {
        isNeedSearch = needSearch;
    }

}
