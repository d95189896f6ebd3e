/*
 * Holds the full EmployeeDepartment type at runtime so RxCache can rebuild cached department data.
 */
package com.dravivex.ehr.module.hr.mvp.model.attendance

import com.dravivex.common.sdk.entity.EmployeeDepartment
import com.google.gson.reflect.TypeToken

class EmployeeDepartmentToken : TypeToken<EmployeeDepartment>()
