/*
 * Immutable pairing of a function name with its is_enable flag.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

data class FunctionSwitchListBean(val function_name: String, val is_enable: Boolean) {
}
