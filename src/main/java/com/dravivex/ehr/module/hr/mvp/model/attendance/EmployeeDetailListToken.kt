/*
 * Holds List<EmployeeDetail> at runtime despite generic erasure, so cached employee lists can be
 * rebuilt.
 */
package com.dravivex.ehr.module.hr.mvp.model.attendance

import com.dravivex.common.sdk.entity.EmployeeDetail
import com.google.gson.reflect.TypeToken

class EmployeeDetailListToken : TypeToken<List<EmployeeDetail>>()
