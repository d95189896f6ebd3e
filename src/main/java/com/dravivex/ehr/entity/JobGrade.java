/*
 * Tree node for a picker: an id, a display name and an optional list of child grades in object.
 * The picker library shows each node through getPickerViewText.
 */
package com.dravivex.ehr.entity;

import com.contrarywind.interfaces.IPickerViewData;

import com.dravivex.common.sdk.entity.DialogSelectItem;

import java.util.List;

/**
 * 岗位职级实体类
 */

public class JobGrade implements IPickerViewData {
    public String id;
    public String name;
    /**
     * Child grades of this node. The field is null unless set, and the getter returns this same
     * list.
     */
    public List<JobGrade> object;

    public JobGrade () {

    }

    public JobGrade(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<JobGrade> getObject() {
        return object;
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObject(List<JobGrade> object) {
        this.object = object;
    }

    /** 转成DialogSelectItem **/
    public DialogSelectItem convertToDialogSelect() {
        // Carries over only name (as content) and id. The child list is not copied into the item.
        DialogSelectItem item = new DialogSelectItem();
        item.setContent(this.name);
        item.setId(id);
        return item;
    }
}
