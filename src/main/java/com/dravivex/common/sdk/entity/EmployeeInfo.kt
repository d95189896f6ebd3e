/*
 * Parcelable employee record whose department and job title nest EmpIdentity pairs, which are
 * Parcelable too, so the whole record parcels together.
 */
package com.dravivex.common.sdk.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EmployeeInfo(
	/** 公司id **/
	var company_id: String,
	/** 员工id **/
	var employee_id: String,
	/** 所在部门 **/
	var dept: EmpIdentity,
	/** 所在岗位 **/
	var job_title: EmpIdentity
): Parcelable
