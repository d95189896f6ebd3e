/*
 * Bundles one SituationInfoBean with a list of EmpStatisticsBean so both can be passed around as a
 * single value.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import com.dravivex.common.sdk.entity.EmpStatisticsBean;

import java.util.List;

public class StatisticsListBean {

    public SituationInfoBean infoBean;
    public List<EmpStatisticsBean> lists;

    public StatisticsListBean() {
    }

    public SituationInfoBean getInfoBean() {
        return infoBean;
    }

    public List<EmpStatisticsBean> getLists() {
        return lists;
    }

    public void setInfoBean(SituationInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public void setLists(List<EmpStatisticsBean> lists) {
        this.lists = lists;
    }

    /**
     * Keeps the given references as they are, so later changes to the caller's list show up
     * through getLists; either argument may be null.
     */
    public StatisticsListBean(SituationInfoBean infoBean, List<EmpStatisticsBean> lists) {
        this.infoBean = infoBean;
        this.lists = lists;
    }
}
