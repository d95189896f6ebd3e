/*
 * Gathers the parts of one entry in a multiple-entry standard resume group: time, title and
 * subtitle fields plus a list of content fields. The getters never return null, because a missing
 * field yields a fresh empty field bean and a missing list yields a new empty list, so callers can
 * read them without checks. These fallbacks are not stored back, so changing a returned default
 * leaves this object unchanged, and each call makes a new instance.
 */
package com.dravivex.ehr.ui.home.recruit.model;

import com.dravivex.ehr.entity.StandardResumeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标准简历的某个分组最外层数据
 */
public class StandardResumeMultipleBean {
    public StandardResumeBean.FieldsBean time;
    public StandardResumeBean.FieldsBean title;
    public StandardResumeBean.FieldsBean subTitle;
    public List<StandardResumeBean.FieldsBean> contents;

    public List<StandardResumeBean.FieldsBean> getContents() {
        return contents == null ? new ArrayList<>() : contents;
    }

    public StandardResumeBean.FieldsBean getSubTitle() {
        return subTitle == null ? new StandardResumeBean.FieldsBean() : subTitle;
    }

    public StandardResumeBean.FieldsBean getTime() {
        return time == null ? new StandardResumeBean.FieldsBean() : time;
    }

    public StandardResumeBean.FieldsBean getTitle() {
        return title == null ? new StandardResumeBean.FieldsBean() : title;
    }

    public void setContents(List<StandardResumeBean.FieldsBean> contents) {
        this.contents = contents;
    }

    public void setSubTitle(StandardResumeBean.FieldsBean subTitle) {
        this.subTitle = subTitle;
    }

    public void setTime(StandardResumeBean.FieldsBean time) {
        this.time = time;
    }

    public void setTitle(StandardResumeBean.FieldsBean title) {
        this.title = title;
    }
}
