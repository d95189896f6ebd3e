/*
 * Holds two contract counts, each defaulting to zero when absent.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

data class UnsignedContractCountBean(
        val uninitiated_count: Int = 0,
        val unsigned_count: Int = 0

)
