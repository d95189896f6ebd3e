package com.dravivex.ehr.module.usercenter.mvp.model.entity

/**
 * 根据组信息
 */
data class PermissionGroupBean(val add_dt: Long,
                               val description: String,
                               val id: Int,
                               val is_enabled: Boolean,
                               val is_visible: Boolean,
                               val name: String,
                               val `order`: Int,
                               val type: Int,
                               val update_dt: Long,
                               var isSelect: Boolean)
