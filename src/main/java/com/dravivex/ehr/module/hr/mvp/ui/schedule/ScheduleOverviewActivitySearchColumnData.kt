package com.dravivex.ehr.module.hr.mvp.ui.schedule

import com.dravivex.ehr.module.hr.mvp.model.entity.Schedule

/**
 * Produces a fresh, empty mutable map, exposed as a read-only Map, on each invocation.
 */
object ScheduleOverviewActivitySearchColumnData : () -> Map<String, List<Schedule>> {
    override operator fun invoke(): Map<String, List<Schedule>> = mutableMapOf()
}
