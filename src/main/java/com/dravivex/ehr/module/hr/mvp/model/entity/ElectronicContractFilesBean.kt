/*
 * Holds an optional PDF URL and picture URL list, plus a pics list that stays reassignable.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

import com.dravivex.common.sdk.entity.EmployeeDataDetail

data class ElectronicContractFilesBean(
        val pdf_url: String? = null,
        val picture_urls: List<String>? = null,
        var pics: List<EmployeeDataDetail>? = null
)
