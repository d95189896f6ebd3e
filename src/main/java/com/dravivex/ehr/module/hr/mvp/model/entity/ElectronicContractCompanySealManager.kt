/*
 * Holds two boolean flags and an optional mobile string, defaulting to false, false and null.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

data class ElectronicContractCompanySealManager(
        val is_enable: Boolean = false,
        val is_manager: Boolean = false,
        val manager_mobile: String? = null
)
