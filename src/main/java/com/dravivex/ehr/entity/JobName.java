/*
 * Wraps a single list of DialogSelectItem entries and has no other logic.
 */
package com.dravivex.ehr.entity;

import java.util.List;

public class JobName {

    private List<DialogSelectItem> list;

    public List<DialogSelectItem> getList() {
        return list;
    }

    public void setList(List<DialogSelectItem> list) {
        this.list = list;
    }

}
