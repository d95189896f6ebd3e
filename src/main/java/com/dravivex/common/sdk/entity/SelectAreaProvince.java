/*
 * The top level of the area picker. A province's list holds its cities, and each city holds its
 * districts, which gives the three-level tree the picker walks.
 */
package com.dravivex.common.sdk.entity;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class SelectAreaProvince implements IPickerViewData {

    /**
     * id : 340000
     * name : 安徽
     * pinyin : anhui
     */

    public int id;
    public String name;
    public String pinyin;
    public boolean isSelect;
    public List<SelectAreaCity> list;

    public int getId() {
        return id;
    }

    public List<SelectAreaCity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        // Turns a null or empty name into an empty string before it reaches the picker.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setId(int id) {
        this.id = id;
    }
}
