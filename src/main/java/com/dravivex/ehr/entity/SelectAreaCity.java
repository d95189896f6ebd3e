/*
 * The middle level of a province, city and district tree. The picker shows name through
 * getPickerViewText, and list holds this city's districts. Only isSelect can be changed from
 * outside the class.
 */
package com.dravivex.ehr.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 提供给 OptionsPickerView具体的数据源
 */
public class SelectAreaCity implements IPickerViewData {

    private String id;
    private String name;
    private String pinyin;
    public boolean isSelect;// 是否选中


    private List<SelectAreaDistrict> list;

    public String getPinyin() {
        return pinyin;
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SelectAreaDistrict> getList() {
        return list;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
