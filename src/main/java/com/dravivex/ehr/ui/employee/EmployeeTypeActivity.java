package com.dravivex.ehr.ui.employee;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The list of one employee type that a link names (UrlRouter, type and label): the staff-care
 * screen with that type's list alone. EmployeeTypeFiltrateFragment names this screen as its host
 * when it opens an employee's detail.
 */
@Route(path = "/old/employee/EmployeeTypeActivity")
public class EmployeeTypeActivity extends EmployeeStaffCareActivity {
}
