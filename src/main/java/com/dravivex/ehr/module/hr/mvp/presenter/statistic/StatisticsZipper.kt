/*
 * Combines the situation info and the employee statistics list into one `StatisticsListBean`;
 * `zip` calls `apply` once for each pair of emissions.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.statistic

import com.dravivex.common.sdk.entity.EmpStatisticsBean
import com.dravivex.ehr.module.hr.mvp.model.entity.SituationInfoBean
import com.dravivex.ehr.module.hr.mvp.model.entity.StatisticsListBean

import io.reactivex.rxjava3.functions.BiFunction

object StatisticsZipper : BiFunction<SituationInfoBean, List<EmpStatisticsBean>, StatisticsListBean> {
    override fun apply(t1: SituationInfoBean, t2: List<EmpStatisticsBean>): StatisticsListBean {
        return StatisticsListBean(t1, t2)
    }
}
