/*
 * Parcelable holder pairing a nullable ContractCompanyBean list with a select_all flag.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

import android.os.Parcelable
import com.dravivex.common.sdk.entity.ContractCompanyBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes both constructor properties into the parcel.
 */
@Parcelize
data class ContractCompany(var objs: List<ContractCompanyBean>?,
                           var select_all: Boolean
) : Parcelable
