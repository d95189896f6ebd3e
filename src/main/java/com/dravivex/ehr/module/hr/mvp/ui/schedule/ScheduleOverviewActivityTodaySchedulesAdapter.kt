package com.dravivex.ehr.module.hr.mvp.ui.schedule

import com.dravivex.ehr.module.hr.mvp.ui.schedule.adapter.TodaySchedulesAdapter

/**
 * Builds a new TodaySchedulesAdapter with its no-argument constructor every time the object is
 * invoked.
 */
object ScheduleOverviewActivityTodaySchedulesAdapter : () -> TodaySchedulesAdapter {
    override fun invoke(): TodaySchedulesAdapter = TodaySchedulesAdapter()
}
