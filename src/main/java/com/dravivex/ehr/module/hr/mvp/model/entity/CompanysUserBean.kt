/*
 * Holds one company user's account, contact, department and status fields, where any argument left
 * out becomes null, zero or false.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

/**
 * isSelect is the only var, so it can change after construction and starts false; every other
 * property stays fixed once the object is built.
 */
data class CompanysUserBean(
        val account: String? = null,
        val avatar: String? = null,
        val company_user_type: Int = 0,
        val competence_names: String? = null,
        val department: String? = null,
        val email: String? = null,
        val id: String? = null,
        val is_enabled: Int = 0,
        val is_owner: Boolean = false,
        val is_stop: Boolean = false,
        val join_dt: Long = 0,
        val last_login: Long = 0,
        val mobile: String? = null,
        val nickname: String? = null,
        val online: Boolean? = null,
        val qq: String? = null,
        val remark: String? = null,
        var isSelect: Boolean = false
)
