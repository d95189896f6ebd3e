/*
 * Mutable Parcelable holder of a company's identifiers and flags; as a plain class, instances
 * compare by reference, not by field values.
 */
package com.dravivex.common.sdk.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class CompanyBean(
    //企业名称
    var company_name: String?,
    var company_no: String?,
    var emp_id: String?,
    // 员工id
    var employee_id: String?,
    var share_id: String?,
    // 是否当前企业
    var is_current: Boolean = false,
    var isEnable: Boolean = true,
    val msg: String?
) : Parcelable {

    /**
     * Fills every string with an empty string rather than null, with is_current false and isEnable
     * true.
     */
    constructor() : this("", "", "", "", "", false, true, "")
    /**
     * Uses the same defaults, but sets only the company name.
     */
    constructor(companyName: String) : this(companyName, "", "", "", "", false, true, "")

}
