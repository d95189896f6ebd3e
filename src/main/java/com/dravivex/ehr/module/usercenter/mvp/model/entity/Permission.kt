package com.dravivex.ehr.module.usercenter.mvp.model.entity

/**
 * 权限数据
 */

data class Permission(val codename: String?,
                      val id: Int,
                      val is_default: Boolean,
                      val select_all: Boolean,
                      val level: Int,
                      val name: String?,
                      val `order`: Int,
                      val remark: String?,
                      val type: Int,
                      val children: List<Permission>?)
