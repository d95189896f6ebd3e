/*
 * The lowest level of the area picker: a district with an id, name and pinyin but no child list.
 */
package com.dravivex.common.sdk.entity;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

public class SelectAreaDistrict implements IPickerViewData {

    /**
     * id : 340121
     * name : 长丰县
     * pinyin : changfengxian
     */

    public int id;
    public String name;
    public String pinyin;
    public boolean isSelect;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        // TextUtils.isEmpty treats null and the empty string alike, so both come back as an empty
        // string.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setId(int id) {
        this.id = id;
    }

}
