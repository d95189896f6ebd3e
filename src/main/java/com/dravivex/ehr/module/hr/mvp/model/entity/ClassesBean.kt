/*
 * Holds one shift definition: up to three start/end time pairs, a rest window, a colour, a shift
 * type and a mutable isCheck flag.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

data class ClassesBean(val end_1: String?,
                       val end_2: String?,
                       val end_3: String?,
                       val id: String?,
                       val is_default: Boolean?,
                       val name: String?,
                       val order: Int,
                       val remark: String?,
                       val rest_end_dt: String?,
                       val rest_start_dt: String?,
                       val shift_color: String?,
                       val shift_type: Int,
                       val shift_type_show: String?,
                       val short_name: String?,
                       val start_1: String?,
                       val start_2: String?,
                       val start_3: String?,
                       val work_hours: String?,
                       var isCheck: Boolean) {
    /**
     * Equality looks only at id, so two beans with the same id but a different isCheck or name
     * compare equal, and two beans with null ids also match because null == null is true.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ClassesBean) {
            return id == other.id
        }
        return false
    }
}
