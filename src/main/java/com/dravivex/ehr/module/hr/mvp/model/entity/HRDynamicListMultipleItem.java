/*
 * Wraps a row for a multi-item list adapter. Each item carries either a title string or an
 * HRDynamicBean, and getItemType reports the number given to its constructor so the adapter can
 * choose a layout.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HRDynamicListMultipleItem implements MultiItemEntity {

    /**
     * An instance field despite its constant-style name; both constructors overwrite the default
     * of 4, so that value is only seen if the field is cleared and set again directly.
     */
    public int ITEM_TYPE = 4;

    public HRDynamicBean hrDynamicBean;

    public String titleContent;

    /**
     * Sets only titleContent and leaves hrDynamicBean null, so code rendering rows built this way
     * must not read the bean.
     */
    public HRDynamicListMultipleItem(int ITEM_TYPE, String titleContent) {
        this.ITEM_TYPE = ITEM_TYPE;
        this.titleContent = titleContent;
    }

    public HRDynamicListMultipleItem(int ITEM_TYPE, HRDynamicBean hrDynamicBean) {
        this.ITEM_TYPE = ITEM_TYPE;
        this.hrDynamicBean = hrDynamicBean;
    }

    public HRDynamicBean getHrDynamicBean() {
        return hrDynamicBean;
    }

    public void setHrDynamicBean(HRDynamicBean hrDynamicBean) {
        this.hrDynamicBean = hrDynamicBean;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
