/*
 * Wraps one nullable integer sign status, null when the constructor argument is left out.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

data class ElectronicContractStatusBean(
        val sign_status: Int? = null
)
