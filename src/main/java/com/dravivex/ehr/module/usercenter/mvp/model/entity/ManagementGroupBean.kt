/*
 * Holds the same group fields as the scope record, minus the scope, plus a mutable selection flag
 * for tracking which groups are picked.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

/**
 * isSelect is a constructor var, so flipping it changes equals and hashCode, and an instance
 * already stored in a hash set or map can stop being found.
 */
data class ManagementGroupBean(val add_dt: Long,
                               val description: String,
                               val id: Int,
                               val is_enabled: Boolean,
                               val is_visible: Boolean,
                               val name: String,
                               val `order`: Int,
                               val type: Int,
                               val update_dt: Long,
                               var isSelect: Boolean)
