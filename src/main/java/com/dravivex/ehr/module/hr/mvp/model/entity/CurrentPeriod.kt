/*
 * Pairs a period's start and end as two required non-null strings.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

data class CurrentPeriod(val period_start: String, val period_end: String)
