package com.dravivex.ehr.module.hr.mvp.ui.schedule

import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewLandscapeDataBean

/**
 * Gives back a new, empty mutable list of landscape row beans each time the object is invoked,
 * never a shared instance.
 */
object ScheduleOverviewActivitySearchRowData : () -> MutableList<ScheduleOverviewLandscapeDataBean> {
    override operator fun invoke(): MutableList<ScheduleOverviewLandscapeDataBean> = mutableListOf()
}
