/*
 * Requests one page of employees for a date and shiftId, optionally narrowed by name, attendance
 * type and ordering. The page reaches the view through EmployeeListObserver. The call runs on the
 * RxHelpers schedulers and is disposed with the view's lifecycle. A search without a name ends at
 * once in the failure callback and makes no request.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.classes

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.classes.contract.ScheduleClassesContract
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import javax.inject.Inject

@ActivityScope
class ClassesEmployeeListPresenter @Inject constructor(
    view: ScheduleClassesContract.ScheduleClassesEmployeeView?,
    model: ScheduleClassesContract.ScheduleClassesEmployeeModel
) : BasePresenter<ScheduleClassesContract.ScheduleClassesEmployeeView, ScheduleClassesContract.ScheduleClassesEmployeeModel>(view, model),
    ScheduleClassesContract.ScheduleClassesEmployeePresenter {

    @Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
    override fun getScheduleClassesEmployee(
        date: String,
        shiftId: String,
        page: Int,
        emp_name: String?,
        attendance_type: Int?,
        order_by: String?,
        isSearch: Boolean
    ) {
        // With no view attached nothing happens, and the view must be a LifecycleOwner for the
        // cast further down.
        mView?.let { view ->
            if (isSearch && TextUtils.isEmpty(emp_name)) {
                view.getScheduleClassesEmployeeFail(isSearch = isSearch, p = page, msg = "")
                return
            }
            // The observer receives isSearch and page as well, so its callbacks can tell the view
            // which mode and page each result belongs to.
            mModel.getScheduleClassesEmployee(
                date,
                shiftId,
                page,
                emp_name,
                attendance_type,
                order_by
            ).compose(RxHelpers.rxSchedulerHelper()).ehrAutoDispose(mView as LifecycleOwner).subscribe(
                EmployeeListObserver(
                    view,
                    this,
                    isSearch,
                    emp_name,
                    page,
                    date,
                    shiftId,
                    attendance_type,
                    order_by
                )
            )
        }
    }
}
