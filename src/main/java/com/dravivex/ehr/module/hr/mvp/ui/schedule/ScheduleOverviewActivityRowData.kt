package com.dravivex.ehr.module.hr.mvp.ui.schedule

import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewLandscapeDataBean

/**
 * Returns a new, empty mutable list of landscape row beans on every invocation, so no two callers
 * share one list.
 */
object ScheduleOverviewActivityRowData : () -> MutableList<ScheduleOverviewLandscapeDataBean> {
    override operator fun invoke(): MutableList<ScheduleOverviewLandscapeDataBean> = mutableListOf()
}
