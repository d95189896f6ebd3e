/*
 * Rule name and id, both nullable; equality is by reference, not value.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

class AttendanceRuleBean(val name: String?, val id: String?)
