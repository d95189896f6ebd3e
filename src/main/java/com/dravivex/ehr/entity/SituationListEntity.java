/*
 * Serializable row model for a list of overview items. Each row carries a view type and its
 * position in the list, a title, a department id, two generic text slots, a chart type and an
 * empty flag, all set and read through simple accessors.
 */
package com.dravivex.ehr.entity;

import java.io.Serializable;

public class SituationListEntity implements Serializable{

    /**
     * viewType is a bare int with no constants defined here. Its values mean whatever the list
     * code that sets and reads them agrees on.
     */
    public int viewType;// 分类类型
    public int position;// 列表中的位置

    public String title;
    public String depId;
    /**
     * str1 and str2 are generic text slots. Their meaning depends on viewType and is not fixed by
     * this class.
     */
    public String str1;
    public String str2;
    public String chartType;//图表类型
    /**
     * The setter for isEmpty is named setEmpty, dropping the is prefix, in the usual boolean bean
     * style.
     */
    public boolean isEmpty;

    public String getChartType() {
        return chartType;
    }

    public String getDepId() {
        return depId;
    }

    public int getPosition() {
        return position;
    }

    public String getStr1() {
        return str1;
    }

    public String getStr2() {
        return str2;
    }


    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
