/*
 * Row of the standard resume list. It is either a header built from a group title or a field row
 * that wraps one field bean together with two flags: whether its group holds multiple entries and
 * whether it is the group's first field. Header rows leave both flags false.
 */
package com.dravivex.ehr.ui.home.recruit.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.dravivex.ehr.entity.StandardResumeBean;

public class StandarResumeModel extends SectionEntity<StandardResumeBean.FieldsBean> {

    public boolean isMultiple = false;
    public boolean isSectionFirstItem = false;

    public StandarResumeModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Returns the wrapped item inherited from SectionEntity, which is set only through the
     * three-argument constructor.
     */
    public StandardResumeBean.FieldsBean getFieldsBean() {
        return t;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public boolean isSectionFirstItem() {
        return isSectionFirstItem;
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }

    public void setSectionFirstItem(boolean sectionFirstItem) {
        isSectionFirstItem = sectionFirstItem;
    }

    /**
     * The standard resume fragment builds these, setting sectionFirstItem only for the group's
     * first field.
     */
    public StandarResumeModel(boolean isMultiple, boolean sectionFirstItem, StandardResumeBean.FieldsBean t) {
        super(t);
        this.isMultiple = isMultiple;
        this.isSectionFirstItem = sectionFirstItem;
    }
}
