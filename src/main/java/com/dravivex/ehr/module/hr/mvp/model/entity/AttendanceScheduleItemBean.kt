/*
 * Declares an empty entity class with no properties or members.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

class AttendanceScheduleItemBean
