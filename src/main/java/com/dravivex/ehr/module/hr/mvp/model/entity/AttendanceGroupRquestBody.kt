/*
 * Holds the settings of one attendance group: rule ids, schedule lists, selected employees and
 * departments, managers, clock-in locations and photo options. Every field is a nullable var
 * defaulting to null, so callers can fill only the fields they need and the rest stay null.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the primary-constructor properties only, so each nested
 * bean type here must itself be parcelable. Any property added in a class body would not be
 * carried through a parcel.
 */
@Parcelize
data class AttendanceGroupRquestBody(

        var attendance_type: Int? = null,
        var auto_sys_off: Boolean? = null,
        var auto_wechat: Boolean? = null,

        var company_rule_id: String? = null,
        var overtime_rule: String? = null,
        var complement_card_rule_id: String? = null,
        var custom_setting_json: List<String>? = null,
        var daily_time: String? = null,
        var fixed_setting_json: List<String>? = null,
        var is_rest: Boolean? = null,
        var name: String? = null,
        var selected_emps: List<EmployeeScheduleBean?>? = null,
        var selected_deps: List<DepsBean>? = null,
        var card_type: Int? = null,
        var managers: List<String>? = null,
        var special_json: List<SpecialJsonBean>? = null,
        var free_work_json: FreeWorkJsonBean? = null,
        var wifi_list: List<String>? = null,
        var point_list: List<String>? = null,
        var out_point_list: List<String>? = null,
        var out_card: Boolean? = null,
        var sys_on_card: Boolean? = null,
        var sys_off_card: Boolean? = null,
        var card_photo: Boolean? = null,
        var forbid_old_photo: Boolean? = null,
        var out_card_range: Int? = null

) : Parcelable
