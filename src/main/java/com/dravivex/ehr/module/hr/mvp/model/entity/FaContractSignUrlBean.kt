/*
 * Carries a single signing URL, which is null when none is supplied.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

data class FaContractSignUrlBean(
        val sign_url: String? = null
)
