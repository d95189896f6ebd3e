/*
 * Immutable group record: numeric id and type, a visibility flag, an optional name.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

data class GroupInfo(val id: Int, val is_visible: Boolean, val name: String?, val type: Int)
