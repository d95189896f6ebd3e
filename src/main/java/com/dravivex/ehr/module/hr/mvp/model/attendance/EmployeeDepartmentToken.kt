package com.dravivex.ehr.module.hr.mvp.model.attendance

import com.dravivex.common.sdk.entity.EmployeeDepartment
import reflect.TypeToken

/**
 * Carries the department type so the cache can deserialize the stored organization tree.
 */
class EmployeeDepartmentToken : TypeToken<EmployeeDepartment>()
