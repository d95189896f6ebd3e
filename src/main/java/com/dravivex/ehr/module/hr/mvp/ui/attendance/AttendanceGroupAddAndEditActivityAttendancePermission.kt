/*
 * Returns the current attendance permission value from PermissionChecker's shared instance each
 * time it is invoked.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance

import app.util3.PermissionChecker

internal object AttendanceGroupAddAndEditActivityAttendancePermission : () -> Int {
    override fun invoke(): Int = PermissionChecker.getInstance().getAttendancePermission()
}
