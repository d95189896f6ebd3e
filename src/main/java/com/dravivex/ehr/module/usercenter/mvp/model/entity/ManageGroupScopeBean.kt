/*
 * Parcelable bundle of four nullable scope parts (business line, contract company, department and
 * work area), any of which may be null.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ManageGroupScopeBean(val business_line: BusinessLine?,
                                val contract_company: ContractCompany?,
                                val dept: Dept?,
                                val work_area: WorkAreaScope?) : Parcelable
