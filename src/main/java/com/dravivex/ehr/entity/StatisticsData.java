/*
 * Holds one statistics chart item as a serializable bean: its title, axis labels, units, raw
 * values and maximum, plus chart data objects already built for several chart kinds and a table
 * form of the same figures. Every field is public and also has a plain getter and setter, so
 * either path reads and writes the same state. Because the class is Serializable and no field is
 * transient, Java serialization of an instance fails with NotSerializableException if any non-null
 * field holds an object that is not itself serializable.
 */
package com.dravivex.ehr.entity;

import com.ehrold.mikephil.charting.data.BarData;
import com.ehrold.mikephil.charting.data.CombinedData;
import com.ehrold.mikephil.charting.data.LineData;
import com.ehrold.mikephil.charting.data.PieData;

import java.io.Serializable;
import java.util.List;

public class StatisticsData implements Serializable {
    public String name;
    public List<String> unit;//单位
    public List<String> xAxisLabel;
    /**
     * Largest value among the item's values, stored by the caller; nothing here computes it from
     * values.
     */
    public int maxValue;
    public boolean isAnimate;
    public boolean isEmpty;//当前数据是否为空
    public List<Integer> values;//当前单位对应的所有值
    public String searchSey;//x轴按月查询时对应的传给接口的参数

    /**
     * Bar data kept apart from vBarData, so one item can carry both bar forms at once.
     */
    public BarData barData;
    public PieData pieData;
    public CombinedData combinedData;
    public BarData vBarData;//竖柱
    public LineData lineData;//曲线
    /**
     * Table form of the data as a list of rows, each row a list of cell strings.
     */
    public List<List<String>> tableData;

    /**
     * Layout selector read back through getViewType; this class never checks its range.
     */
    public int viewType;

    public BarData getBarData() {
        return barData;
    }

    public CombinedData getCombinedData() {
        return combinedData;
    }

    public LineData getLineData() {
        return lineData;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String getName() {
        return name;
    }

    public PieData getPieData() {
        return pieData;
    }

    public String getSearchSey() {
        return searchSey;
    }

    public List<List<String>> getTableData() {
        return tableData;
    }

    public List<String> getUnit() {
        return unit;
    }

    public List<Integer> getValues() {
        return values;
    }

    public int getViewType() {
        return viewType;
    }

    public BarData getvBarData() {
        return vBarData;
    }

    public List<String> getxAxisLabel() {
        return xAxisLabel;
    }

    /**
     * Getter and setter use the bean name "animate" for the boolean field isAnimate.
     */
    public boolean isAnimate() {
        return isAnimate;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setAnimate(boolean animate) {
        isAnimate = animate;
    }

    public void setBarData(BarData barData) {
        this.barData = barData;
    }

    public void setCombinedData(CombinedData combinedData) {
        this.combinedData = combinedData;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setLineData(LineData lineData) {
        this.lineData = lineData;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPieData(PieData pieData) {
        this.pieData = pieData;
    }

    public void setSearchSey(String searchSey) {
        this.searchSey = searchSey;
    }

    public void setTableData(List<List<String>> tableData) {
        this.tableData = tableData;
    }

    public void setUnit(List<String> unit) {
        this.unit = unit;
    }

    public void setValues(List<Integer> values) {
        this.values = values;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setvBarData(BarData vBarData) {
        this.vBarData = vBarData;
    }

    public void setxAxisLabel(List<String> xAxisLabel) {
        this.xAxisLabel = xAxisLabel;
    }
}
