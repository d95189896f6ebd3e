/*
 * Passes one page of scheduled employees to the view, tagged with whether it came from a search. A
 * failure is reported with the same search flag and the page that was requested, so the view can
 * match the error to its request. Loading is not driven from here, so the subscription and
 * completion callbacks are empty.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.classes

import app.classes.contract.ScheduleClassesContract
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleClassesEmployeeBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class EmployeeListObserver(
    private val view: ScheduleClassesContract.ScheduleClassesEmployeeView,
    private val presenter: ClassesEmployeeListPresenter,
    private val isSearch: Boolean,
    private val emp_name: String?,
    private val page: Int,
    private val date: String,
    private val shiftId: String,
    private val attendance_type: Int?,
    private val order_by: String?
) : Observer<PageResp<MutableList<ScheduleClassesEmployeeBean>>> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: PageResp<MutableList<ScheduleClassesEmployeeBean>>) {
        // Success carries only the search flag and the response; the page number travels inside
        // the response itself.
        view.getScheduleClassesEmployeeSuccess(isSearch, t)
    }

    /**
     * An ApiException gives its displayMessage; other errors give their message plus "", so a null
     * message reaches the view as "null".
     */
    override fun onError(e: Throwable) {
        when (e) {
            is ApiException -> {
                view.getScheduleClassesEmployeeFail(isSearch, page, e.displayMessage)
            }
            else -> {
                view.getScheduleClassesEmployeeFail(isSearch, page, e.message + "")
            }
        }
    }
}
