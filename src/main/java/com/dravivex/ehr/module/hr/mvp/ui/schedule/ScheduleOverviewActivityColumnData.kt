/*
 * Returns a new, empty mutable map, typed as a read-only Map, each time the object is invoked.
 */
package com.dravivex.ehr.module.hr.mvp.ui.schedule

import com.dravivex.ehr.module.hr.mvp.model.entity.Schedule

object ScheduleOverviewActivityColumnData : () -> Map<String, List<Schedule>> {
    override operator fun invoke(): Map<String, List<Schedule>> = mutableMapOf()
}
