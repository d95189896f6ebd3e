/*
 * One city in a province, city and district picker. Its districts are held in list, and it gives
 * its name as the text shown on the wheel.
 */
package com.dravivex.common.sdk.entity;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class SelectAreaCity implements IPickerViewData {

    /**
     * id : 340100
     * name : 合肥市
     * pinyin : hefeishi
     */

    public int id;
    public String name;
    public String pinyin;
    public boolean isSelect;
    public List<SelectAreaDistrict> list;

    public int getId() {
        return id;
    }

    public List<SelectAreaDistrict> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        // Replaces a null or empty name with an empty string, so the picker never receives null.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setId(int id) {
        this.id = id;
    }
}
