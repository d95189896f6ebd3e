/*
 * Immutable holder for one month's totals, made of integer counts and Boolean flags, identified by
 * its year and month fields.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

/**
 * Callers must pass every argument except current_period, which defaults to null and may stay
 * null.
 */
data class MonthOverviewBean(
        val abnormal: Int,
        val absence: Int,
        val attend: Int,
        val change: Int,
        val early: Int,
        val has_upload: Boolean,
        val late: Int,
        val leave: Int,
        val miss_card: Int,
        val month: Int,
        val need_account: Boolean,
        val need_card_account: Boolean,
        val need_emp_sync: Boolean,
        val outing_work: Int,
        val overtime: Int,
        val total_emp: Int,
        val use_annual: Int,
        val use_vacation: Int,
        val year: Int,
        val current_period: List<String>? = null
)
