/*
 * Holds one administrator account record: identity and contact strings, enabled and stop flags,
 * login and invitation times, and group, permission and competence lists. Most fields are
 * nullable, while id, the flags, the type codes and last_login are not.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

/**
 * isClick is the only var, and it is a constructor property, so changing it also changes equals
 * and hashCode; an instance kept in a hashed set or map can then no longer be found.
 */
data class AdministratorAccountBean(
        val code: String?,
        val account: String?,
        val avatar: String?,
        val company_user_type: Int,
        val user_type: Int,
        val email: String?,
        val id: String,
        @UserState val is_enabled: Int,
        val is_owner: Boolean,
        val is_stop: Boolean,
        val join_dt: Long?,
        val invit_time: Long?,
        val last_login: Long,
        val management_group_list: List<GroupInfo>?,
        val mobile: String?,
        val nickname: String?,
        val online: Boolean,
        val permission_group_list: List<GroupInfo>?,
        val permission_list: List<Permission>?,
        val permission_select_all: Boolean,
        val department: String?,
        val competence_names: String?,
        val competence_name_map: Map<String, String>?,
        val permission_group_ids: List<Int>?,
        val competences: List<Int>?,
        val qq: String?,
        val remark: String?,
        val scope: InvitationScope?,

        var isClick: Boolean

)
