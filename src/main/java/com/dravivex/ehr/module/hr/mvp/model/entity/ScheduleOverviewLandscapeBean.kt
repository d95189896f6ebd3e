/*
 * Groups a list of rows, a current period and column headings.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

/**
 * All three default to null, so check them before iterating.
 */
data class ScheduleOverviewLandscapeBean(
        val data: List<ScheduleOverviewLandscapeDataBean>? = null,
        val current_period: CurrentPeriod? = null,
        val date_head: List<String>? = null
)
