/*
 * A picker entry with a display name and an id. It can hold child entries of its own type in
 * lowerLevel, so the entries form a tree of any depth.
 */
package com.dravivex.common.sdk.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class TimeLimitPickerBean implements IPickerViewData {


    /**
     * name : 无合同期限
     * id : limit
     */

    public String name;
    public String id;
    public List<TimeLimitPickerBean> lowerLevel;

    public TimeLimitPickerBean() {
    }

    public String getId() {
        return id;
    }

    public List<TimeLimitPickerBean> getLowerLevel() {
        return lowerLevel;
    }

    public String getName() {
        return name;
    }
    @Override
    public String getPickerViewText() {
        // Returns name unchanged, with no null or empty substitution.
        return name;
    }
    public void setId(String id) {
        this.id = id;
    }

    public void setLowerLevel(List<TimeLimitPickerBean> lowerLevel) {
        this.lowerLevel = lowerLevel;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Builds a leaf entry; lowerLevel stays null.
     */
    public TimeLimitPickerBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * The list is stored as passed in, so any later change the caller makes to it also shows up in
     * this entry.
     */
    public TimeLimitPickerBean(String name, String id,List<TimeLimitPickerBean> lowerLevel) {
        this.name = name;
        this.id = id;
        this.lowerLevel = lowerLevel;
    }
}
