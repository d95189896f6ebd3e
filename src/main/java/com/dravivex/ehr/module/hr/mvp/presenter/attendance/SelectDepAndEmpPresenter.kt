/*
 * Builds the selectable lists of departments and employees for an attendance picker and hands them
 * to the view. Each public method builds one RxJava chain: it loads data from the model, wraps
 * each department or employee in a SelectDepAndEmpMultipleItem row, marks rows that match the
 * labels already chosen, gathers them into one list, and applies RxHelpers scheduling. The chain
 * is then bound through ehrAutoDispose to the view, which must also be a LifecycleOwner. When both
 * kinds are loaded, department rows come first and employee rows follow through concatWith. The
 * "update_organization" flag in KeyValueStore.CacheStore is read and then cleared around
 * organization loading. Every method does nothing while mView is null.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.attendance

import app.util3.RxHelpers
import app.util3.ehrAutoDispose

import attendance.contract.EmployeeSelectContract.EmployeeSelectModel
import attendance.contract.EmployeeSelectContract.EmployeeSelectPresenter
import attendance.contract.EmployeeSelectContract.EmployeeSelectView

import androidx.lifecycle.LifecycleOwner

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.common.sdk.entity.EmployeeDepartment
import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.SelectDepAndEmpLabelsItem
import com.dravivex.ehr.module.hr.mvp.model.entity.SelectDepAndEmpMultipleItem

import com.zchu.rxcache.data.CacheResult

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

import javax.inject.Inject

import storage.KeyValueStore

import m6.ListFlattener
import m6.NonEmptyListFilter
import m6.SubDepartmentFilter
import m6.SubDepartmentMapper

@ActivityScope
class SelectDepAndEmpPresenter @Inject constructor(rootView: EmployeeSelectView?, model: EmployeeSelectModel) :
    BasePresenter<EmployeeSelectView, EmployeeSelectModel>(rootView, model), EmployeeSelectPresenter {
    /**
     * Loads one page of rows for a department view. If departments are supplied, those of type 2
     * are listed first, followed by employees from loadDepartmentEmps. The employees are requested
     * with update=false, so no forced refresh is asked of the model.
     */
    override fun getDepartmentDirectEmpList(
        selectedLabels: List<SelectDepAndEmpLabelsItem>,
        departments: MutableList<EmployeeDepartment>?,
        keyword: String?,
        page: Int
    ) {
        mView?.let {
            // Fixed page size. It is passed with page to the model, so page 2 means the second
            // block of 20.
            val pageSize = 20
            // A null or empty departments list skips the department branch and shows employees
            // only.
            val ob = (if (departments != null && departments.size > 0) {
                Observable.fromIterable(departments)
                    .filter(DepartmentTypeFilter.DEPARTMENT_TYPE_FILTER)
                    .map(DepartmentToItemMapper.DEPARTMENT_MAPPER).toList().toObservable()
                    .flatMap {
                        // If the type filter removes every department, the department list is not
                        // emitted, and only employees follow.
                        if (it.isNotEmpty()) {
                            // concatWith subscribes to the employee load only after the department
                            // list has been emitted. This is what keeps department rows ahead of
                            // employee rows in the final list.
                            Observable.just(it).concatWith(
                                loadDepartmentEmps(
                                    false, keyword, page,
                                    pageSize
                                ).filter(NonEmptyListFilter.INSTANCE)
                                    .flatMap(ListFlattener.INSTANCE)
                            )
                        } else
                            loadDepartmentEmps(false, keyword, page, pageSize)

                    }
            } else {
                // Same employee request as the other branches, so all three paths end in lists of
                // rows for DepartmentListFlattener.
                loadDepartmentEmps(false, keyword, page, pageSize)
            }).flatMap(DepartmentListFlattener.DEPARTMENT_LIST_FLATTENER)
                .map {
                    //标记是否选中
                    var hasItem = false

                    // A label marks a row only when the kinds agree. A department label is
                    // compared by dep_id with a department row's id. An employee label is compared
                    // by emp_id with an employee row's id.
                    for (labelsItem in selectedLabels) {
                        val isSelectDepartment = if (labelsItem.type == SelectDepAndEmpLabelsItem.type_dep) {
                            if (it.itemType == SelectDepAndEmpMultipleItem.DEPARTMENT) {
                                labelsItem.depBean?.dep_id == it.employeeDepartment?.id
                            } else {
                                false
                            }
                        } else false

                        val isSelectEmp: Boolean = if (labelsItem.type == SelectDepAndEmpLabelsItem.type_emp) {
                            if (it.itemType == SelectDepAndEmpMultipleItem.EMPLOYEE) {
                                labelsItem.empBean?.emp_id == it.employeeDetail?.id
                            } else {
                                false
                            }
                        } else false
                        // The row needs just one matching label, so the loop stops at the first
                        // match.
                        if (isSelectDepartment || isSelectEmp) {
                            hasItem = true
                            break
                        }

                    }

                    // isSelect is only ever set to true here and never cleared, so a row that
                    // arrives already selected stays selected.
                    if (hasItem) {
                        it.isSelect = true
                    }
                    it
                }
                .toList().toObservable().compose(RxHelpers.rxSchedulerHelper())

            //更新UI
            ob.ehrAutoDispose(it as LifecycleOwner).subscribe(object : Observer<MutableList<SelectDepAndEmpMultipleItem>> {
                // Nothing is kept from the subscription. Its lifetime is tied to the view through
                // ehrAutoDispose.
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(data: MutableList<SelectDepAndEmpMultipleItem>) {
                    // toList collapses the stream into a single emission, so the view gets the
                    // whole page at once together with its page number.
                    it.getDepartmentDirectEmpListSuccess(page, data)
                }

                // The failed page is reported first, then one message. For a CompositeException
                // only the first inner error is shown. An ApiException shows its displayMessage.
                // Any other error shows message + "", which turns a null message into the text
                // "null" instead of failing.
                override fun onError(t: Throwable) {
                    it.requestFailed(page)
                    if (t is CompositeException) {
                        t.exceptions.firstOrNull()?.let { first ->
                            if (first is ApiException) {
                                it.showMessage(first.displayMessage)
                            } else it.showMessage(first.message + "")
                        }
                    } else if (t is ApiException) {
                        it.showMessage(t.displayMessage)
                    } else it.showMessage(t.message + "")
                }

                // All data has already been delivered in onNext.
                override fun onComplete() {
                }
            })

        }

    }

    /**
     * 拓扑变形数据
     */
    class DepartmentToItemMapper : Function<EmployeeDepartment, SelectDepAndEmpMultipleItem> {
        /**
         * Wraps a department as a DEPARTMENT row so that it can share one list with employee rows.
         */
        override fun apply(dep: EmployeeDepartment): SelectDepAndEmpMultipleItem {
            return SelectDepAndEmpMultipleItem(SelectDepAndEmpMultipleItem.DEPARTMENT, dep)
        }

        companion object {
            /**
             * A single shared instance is reused in every chain, since the mapper holds no state.
             */
            val DEPARTMENT_MAPPER: DepartmentToItemMapper = DepartmentToItemMapper()
        }
    }

    /**
     * 把list flatMap items
     */
    class DepartmentListFlattener :
        Function<MutableList<SelectDepAndEmpMultipleItem>, ObservableSource<out SelectDepAndEmpMultipleItem>> {
        /**
         * Turns each emitted list back into single rows, so selection marking runs row by row
         * before toList regroups them.
         */
        override fun apply(t: MutableList<SelectDepAndEmpMultipleItem>): ObservableSource<out SelectDepAndEmpMultipleItem> {
            return Observable.fromIterable(t)
        }

        companion object {
            /**
             * A shared instance, like the other mappers.
             */
            val DEPARTMENT_LIST_FLATTENER: DepartmentListFlattener = DepartmentListFlattener()
        }

    }

    /**
     * 过滤
     */
    class DepartmentTypeFilter : Predicate<EmployeeDepartment> {
        /**
         * Only departments whose type equals 2 pass and are shown as rows.
         */
        override fun test(dep: EmployeeDepartment): Boolean {
            return dep.type == 2
        }

        companion object {
            val DEPARTMENT_TYPE_FILTER: DepartmentTypeFilter = DepartmentTypeFilter()
        }

    }


    /**
     * Asks the model for employees under the fixed "attendance" argument. Each CacheResult is
     * expanded into employees, and each employee becomes an EMPLOYEE row. toList waits for the
     * model stream to complete, so if it emits more than one CacheResult, all their employees end
     * up in one list.
     */
    private fun loadDepartmentEmps(
        update: Boolean,
        keyword: String?,
        page: Int,
        pageSize: Int
    ): Observable<MutableList<SelectDepAndEmpMultipleItem>> {
        return mModel.getDepartmentDirectEmpList("attendance", update, keyword, page, pageSize).flatMap(
            EmployeeListFlattener.EMPLOYEE_LIST_FLATTENER
        ).map(EmployeeToItemMapper.EMPLOYEE_MAPPER).toList().toObservable()
    }

    class EmployeeListFlattener :
        Function<CacheResult<List<EmployeeDetail>>, ObservableSource<out EmployeeDetail>> {
        /**
         * Emits every employee held in the cached result's data.
         */
        override fun apply(resp: CacheResult<List<EmployeeDetail>>): ObservableSource<out EmployeeDetail> {
            return Observable.fromIterable(resp.data)
        }

        companion object {
            val EMPLOYEE_LIST_FLATTENER: EmployeeListFlattener = EmployeeListFlattener()
        }

    }

    /**
     * Wraps an employee as an EMPLOYEE row for the department and organization lists.
     */
    class EmployeeToItemMapper : Function<EmployeeDetail, SelectDepAndEmpMultipleItem> {
        override fun apply(emp: EmployeeDetail): SelectDepAndEmpMultipleItem {
            return SelectDepAndEmpMultipleItem(SelectDepAndEmpMultipleItem.EMPLOYEE, emp)
        }

        companion object {
            val EMPLOYEE_MAPPER: EmployeeToItemMapper = EmployeeToItemMapper()
        }
    }

    /**
     * Used only by the keyword search. It reads employees from a paged response's objects instead
     * of a CacheResult.
     */
    class PageRespEmployeeFlattener :
        Function<PageResp<List<EmployeeDetail>>, ObservableSource<out EmployeeDetail>> {
        override fun apply(resp: PageResp<List<EmployeeDetail>>): ObservableSource<out EmployeeDetail> {
            return Observable.fromIterable(resp.objects)
        }

        companion object {
            val PAGE_EMPLOYEE_FLATTENER = PageRespEmployeeFlattener()
        }
    }

    /**
     * Builds the same kind of EMPLOYEE row as EmployeeToItemMapper, but for search results.
     */
    class EmployeeSearchItemMapper : Function<EmployeeDetail, SelectDepAndEmpMultipleItem> {
        override fun apply(emp: EmployeeDetail): SelectDepAndEmpMultipleItem {
            return SelectDepAndEmpMultipleItem(SelectDepAndEmpMultipleItem.EMPLOYEE, emp)
        }

        companion object {
            val EMPLOYEE_SEARCH_MAPPER = EmployeeSearchItemMapper()
        }

    }

    /**
     * Searches employees by keyword, page by page. The search produces only employee rows, so only
     * employee labels can mark them.
     */
    override fun getHRSearchEmployeeList(
        selectedLabels: List<SelectDepAndEmpLabelsItem>,
        page: Int,
        keyword: String
    ) {
        mView?.let {
            // The same 20-row page size as the department list.
            val pageSize = 20
            // rxObjectsHelper is applied before flattening, and PageRespEmployeeFlattener then
            // reads the objects of each PageResp it emits.
            val obs = mModel.getHRSearchEmployeeList(page, pageSize, keyword)
                .compose(RxHelpers.rxObjectsHelper())
                .flatMap(PageRespEmployeeFlattener.PAGE_EMPLOYEE_FLATTENER)
                .map(EmployeeSearchItemMapper.EMPLOYEE_SEARCH_MAPPER)
                .map {
                    //标记是否选中
                    var hasItem = false

                    for (labelsItem in selectedLabels) {
                        // Department labels can never match here, because every search row is an
                        // EMPLOYEE.
                        val isSelectEmp: Boolean = if (labelsItem.type == SelectDepAndEmpLabelsItem.type_emp) {
                            if (it.itemType == SelectDepAndEmpMultipleItem.EMPLOYEE) {
                                labelsItem.empBean?.emp_id == it.employeeDetail?.id
                            } else {
                                false
                            }
                        } else false
                        if (isSelectEmp) {
                            hasItem = true
                            break
                        }

                    }

                    if (hasItem) {
                        it.isSelect = true

                    }
                    it
                }
                .toList().toObservable().compose(RxHelpers.rxSchedulerHelper())

            //更新 UI
            obs.ehrAutoDispose(it as LifecycleOwner)
                .subscribe(object : Observer<MutableList<SelectDepAndEmpMultipleItem>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(data: MutableList<SelectDepAndEmpMultipleItem>) {
                        it.getHRSearchEmployeeListSuccess(page, data)
                    }

                    // Unlike the other loaders, a failed search only reports the page and shows no
                    // message.
                    override fun onError(t: Throwable) {
                        it.requestFailed(page)

                    }

                    override fun onComplete() {
                    }
                })

        }

    }

    /**
     * Chooses update from the stored "update_organization" flag. The second overload clears that
     * flag after a successful load.
     */
    override fun getOrganizationAndEmps(selectedLabels: List<SelectDepAndEmpLabelsItem>) {
        val update: Boolean = KeyValueStore.CacheStore.decodeBoolean("update_organization")
        getOrganizationAndEmps(selectedLabels, update)
    }

    /**
     * Re-marks rows the view already holds against the current employee labels. Each row whose
     * employee id equals some label's emp_id gets isSelect set to true. The same row objects are
     * changed in place and sent back, and rows without a match keep whatever isSelect they had.
     */
    override fun updateSelectEmpList(
        selectedLabels: List<SelectDepAndEmpLabelsItem>,
        multipleItems: List<SelectDepAndEmpMultipleItem>
    ) {
        mView?.let {
            val obs = Observable.fromIterable(multipleItems).map {
                // This map is used only for its side effect of setting isSelect. Its result list
                // is discarded, and the row itself is what is returned below.
                selectedLabels.filter { labels -> labels.type == SelectDepAndEmpLabelsItem.type_emp }.filter { filter ->
                    filter.empBean?.emp_id == it.employeeDetail?.id
                }.map { _ ->
                    //标记
                    it.isSelect = true
                }
                it
            }.toList().toObservable().compose(RxHelpers.rxSchedulerHelper())

            obs.ehrAutoDispose(it as LifecycleOwner).subscribe(object : Observer<MutableList<SelectDepAndEmpMultipleItem>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(data: MutableList<SelectDepAndEmpMultipleItem>) {
                    it.updateSelectEmpListSuccess(data)
                }

                // Errors are ignored, so the view gets no update and no message.
                override fun onError(t: Throwable) {

                }

                override fun onComplete() {

                }

            })
        }
    }

    /**
     * Loads the organization, then the first page of employees. Sub-departments from the response
     * come first when any survive SubDepartmentFilter, and employees follow. update is passed to
     * both the organization and the employee requests.
     */
    override fun getOrganizationAndEmps(selectedLabels: List<SelectDepAndEmpLabelsItem>, update: Boolean) {
        mView?.let {

            val obs = mModel.getDepartmentOrganization("attendance", update)
                .flatMap {
                    // A null or empty data.list falls through to the employee-only load below.
                    if (it.data.list != null) {
                        if (it.data.list.size > 0) {
                            return@flatMap Observable.fromIterable(it.data.list)
                                .filter(SubDepartmentFilter.INSTANCE)
                                .map(SubDepartmentMapper.INSTANCE)
                                .toList().toObservable()
                                .flatMap { result ->
                                    if (result.isNotEmpty()) Observable.just(result)
                                        .concatWith(
                                            loadDepartmentEmps(update, null, 1, 20)
                                                .filter(NonEmptyListFilter.INSTANCE)
                                                .flatMap(ListFlattener.INSTANCE)
                                        )
                                    else loadDepartmentEmps(update, null, 1, 20)
                                }
                        }

                    }
                    // Fallback for a missing or empty list. The result is the employees alone.
                    return@flatMap loadDepartmentEmps(update, null, 1, 20)


                }.flatMap(OrganizationListFlattener.ORGANIZATION_FLATTENER)
                .map {
                    //标记是否选中
                    var hasItem = false

                    // Same label matching as in getDepartmentDirectEmpList. Department labels
                    // compare dep_id and employee labels compare emp_id, each only against rows of
                    // their own kind.
                    for (labelsItem in selectedLabels) {
                        val isSelectDepartment = if (labelsItem.type == SelectDepAndEmpLabelsItem.type_dep) {
                            if (it.itemType == SelectDepAndEmpMultipleItem.DEPARTMENT) {
                                labelsItem.depBean?.dep_id == it.employeeDepartment?.id
                            } else {
                                false
                            }
                        } else false

                        val isSelectEmp: Boolean = if (labelsItem.type == SelectDepAndEmpLabelsItem.type_emp) {
                            if (it.itemType == SelectDepAndEmpMultipleItem.EMPLOYEE) {
                                labelsItem.empBean?.emp_id == it.employeeDetail?.id
                            } else {
                                false
                            }
                        } else false
                        if (isSelectDepartment || isSelectEmp) {
                            hasItem = true
                            break
                        }

                    }

                    if (hasItem) {
                        it.isSelect = true
                    }
                    it
                }.toList()
                .toObservable().compose(RxHelpers.rxSchedulerHelper())

            //更新UI
            obs.ehrAutoDispose(it as LifecycleOwner).subscribe(object : Observer<MutableList<SelectDepAndEmpMultipleItem>> {
                override fun onSubscribe(d: Disposable) {

                }

                // After a successful load, the stored flag is cleared. For example, with the flag
                // true, the call sends update=true, succeeds, and sets the flag to false, so the
                // next plain getOrganizationAndEmps sends update=false. The flag is read again
                // here rather than taken from the parameter, so it is cleared even after a call
                // made with update=false.
                override fun onNext(data: MutableList<SelectDepAndEmpMultipleItem>) {
                    it.getDepartmentOrganizationSuccess(data)
                    val update = KeyValueStore.CacheStore.decodeBoolean("update_organization")
                    if (update) {
                        KeyValueStore.CacheStore.encode("update_organization", false)
                    }
                }

                override fun onError(t: Throwable) {
                    // Failures are reported as page 1, matching the fixed page requested above.
                    it.requestFailed(1)
                    if (t is CompositeException) {
                        val first = t.exceptions.firstOrNull()
                        if (first != null) {
                            if (first is ApiException) {
                                it.showMessage(first.displayMessage)
                            } else {
                                it.showMessage(first.message + "")

                            }
                        }
                    } else if (t is ApiException) {
                        it.showMessage(t.displayMessage)
                    } else {
                        it.showMessage(t.message + "")
                    }
                }

                // The full list was already delivered in onNext.
                override fun onComplete() {

                }

            })
        }
    }

    class OrganizationListFlattener :
        Function<MutableList<SelectDepAndEmpMultipleItem>, ObservableSource<out SelectDepAndEmpMultipleItem>> {
        /**
         * Turns each organization list into single rows for marking. The return type is nullable,
         * but a non-null source is always returned.
         */
        override fun apply(
            list: MutableList<SelectDepAndEmpMultipleItem>
        ): ObservableSource<out SelectDepAndEmpMultipleItem>? {
            return Observable.fromIterable(list)
        }

        companion object {
            val ORGANIZATION_FLATTENER: OrganizationListFlattener =
                OrganizationListFlattener()
        }
    }


}
