/*
 * Holds one management-group record: creation and update timestamps, enabled and visible flags, a
 * sort order, a type code and an optional nested scope, with value-based equals, hashCode and
 * copy.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

/**
 * The scope is nullable, so a record that arrives without one is still built, and callers must
 * handle the null before reading it.
 */
data class ManageScopeInfoBean(val add_dt: Long,
                               val description: String,
                               val id: Int,
                               val is_enabled: Boolean,
                               val is_visible: Boolean,
                               val name: String,
                               val `order`: Int,
                               val scope: ManageGroupScopeBean?,
                               val type: Int,
                               val update_dt: Long)
