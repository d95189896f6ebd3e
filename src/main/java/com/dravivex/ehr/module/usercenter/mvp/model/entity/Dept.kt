/*
 * Parcelable holder, generated by @Parcelize, for a nullable CompanyAccountDep list and a
 * select_all flag.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

import android.os.Parcelable

import com.dravivex.common.sdk.entity.CompanyAccountDep

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Dept(
    var objs: List<CompanyAccountDep>?,
    var select_all: Boolean) : Parcelable
