/*
 * Loads the HR agenda lists and single-employee details for an employee view, and reports each
 * result back through view callbacks. Each method starts from mView and builds an Rx stream from
 * mModel. It applies RxHelpers.rxSchedulerHelper through compose, subscribes through
 * ehrAutoDispose on the view, and forwards success or failure to the view; when mView is null,
 * nothing is requested. Most list loaders share one pattern: a non-negative remindMaxDay goes
 * straight to the list request, while a negative one first fetches the work-notify config, passes
 * the matching day count to the view, and then requests the list. The two detail loaders unwrap
 * the response envelope and call showLoading and hideLoading around the request.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.agenda

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.employee.EmployeeContract
import app.util3.DateUtils
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.eltafen.common.architecture.di.scope.FragmentScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.common.sdk.http.exception.NetApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import javax.inject.Inject

/**
 * Fragment-scoped presenter built by injection from a nullable view and a model, which
 * BasePresenter exposes as mView and mModel. Because the view can be null, each request is wrapped
 * in mView?.let and is skipped when no view is present.
 */
@FragmentScope
class HRAgendaPresenter @Inject constructor(
    view: EmployeeContract.EmployeeView?,
    model: EmployeeContract.EmployeeModel
) :
    BasePresenter<EmployeeContract.EmployeeView, EmployeeContract.EmployeeModel>(
        view,
        model
    ),
    EmployeeContract.EmployeePresenter {
    /**
     * Requests one page of anniversary employees. Here remindMaxDay is only checked for its sign:
     * zero or more skips the config lookup, and below zero fetches the work-notify config first,
     * so the view receives the anniversary day count before the list arrives.
     */
    override fun getAnniversaryEmployeeList(
        limit: Int,
        offset: Int,
        remindMaxDay: Int,
        keyword: String?
    ) {
        mView?.let { view ->
            val flowable = if (remindMaxDay >= 0) {
                // Page size is fixed at 20, offset is forwarded unchanged, and the third argument
                // is the literal "0".
                mModel.getAnniversaryEmployeeList(20, offset, "0", keyword)
            } else {
                // flatMap chains the two requests: the list request is built only after the config
                // emits, so a config failure ends the stream in onError and no list request is
                // made.
                mModel.getWorkNotifyConfig().flatMap {
                    // The view gets this value before the list request starts, so a confValue of
                    // 30 still reaches the view even if the list request later fails.
                    view.getWorkNotifyConfig(it.anniversary.confValue)
                    mModel.getAnniversaryEmployeeList(20, offset, "0", keyword)
                }
            }.compose(RxHelpers.rxSchedulerHelper())
            // ehrAutoDispose takes the view as a LifecycleOwner, so a view that does not implement
            // LifecycleOwner makes this cast throw ClassCastException before subscribe is called.
            flowable.ehrAutoDispose(view as LifecycleOwner)
                .subscribe(object : Observer<PageResp<List<EmployeeDetail>>> {
                    // List loaders show no loading indicator, so nothing happens at subscription.
                    override fun onSubscribe(d: Disposable) {
                    }

                    // An ApiException gives its displayMessage; any other throwable falls back to
                    // its message, and a null message becomes the text "null" through string
                    // concatenation. The offset and the search flag are sent with the text so the
                    // view knows which page and which mode failed.
                    override fun onError(throwable: Throwable) {
                        if (throwable is ApiException) {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.displayMessage,
                                !TextUtils.isEmpty(keyword)
                            )
                        } else {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.message + "",
                                !TextUtils.isEmpty(keyword)
                            )
                        }
                    }

                    // The search flag comes from TextUtils.isEmpty, so null and an empty keyword
                    // both count as not searching.
                    override fun onNext(result: PageResp<List<EmployeeDetail>>) {
                        view.getHRAgendaEmployeeListSuccess(!TextUtils.isEmpty(keyword), result)
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Same flow as the anniversary loader, but for contract-expiry employees; the config branch
     * reads contractExpired.confValue.
     */
    override fun getContractExpireEmployeeList(
        limit: Int,
        offset: Int,
        remindMaxDay: Int,
        keyword: String?
    ) {
        mView?.let { view ->
            val observable = if (remindMaxDay >= 0) {
                // Page size is fixed at 20; remindMaxDay is not sent to the model and only chooses
                // the branch.
                mModel.getContractExpireEmployeeList(20, offset, keyword)
            } else {
                mModel.getWorkNotifyConfig().flatMap {
                    view.getWorkNotifyConfig(
                        it.contractExpired.confValue
                    )
                    // This list request is built only after the config value has been passed to
                    // the view.
                    mModel.getContractExpireEmployeeList(20, offset, keyword)
                }
            }.compose(RxHelpers.rxSchedulerHelper())
            observable.ehrAutoDispose(view as LifecycleOwner)
                .subscribe(object : Observer<PageResp<List<EmployeeDetail>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // Failure reporting is copied in every list loader, so a change to it must be
                    // repeated in each one.
                    override fun onError(throwable: Throwable) {
                        if (throwable is ApiException) {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.displayMessage,
                                !TextUtils.isEmpty(keyword)
                            )
                        } else {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.message + "",
                                !TextUtils.isEmpty(keyword)
                            )
                        }
                    }

                    override fun onNext(result: PageResp<List<EmployeeDetail>>) {
                        view.getHRAgendaEmployeeListSuccess(!TextUtils.isEmpty(keyword), result)
                    }

                    override fun onComplete() {
                    }
                })

        }
    }

    /**
     * Requests a page of employees with no signed contract. This loader has no reminder window, so
     * the work-notify config is never fetched and the request goes straight to the model.
     */
    override fun getContractNotSignedEmployeeList(limit: Int, offset: Int, keyword: String?) {
        mView?.let { view ->
            val flowable =
                mModel.getContractNotSignedEmployeeList(20, offset, keyword)
                    .compose(RxHelpers.rxSchedulerHelper())
            flowable
                .ehrAutoDispose(view as LifecycleOwner)
                .subscribe(object : Observer<PageResp<List<EmployeeDetail>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // A failure here looks to the view exactly like a failure from the other list
                    // loaders.
                    override fun onError(throwable: Throwable) {
                        if (throwable is ApiException) {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.displayMessage,
                                !TextUtils.isEmpty(keyword)
                            )
                        } else {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.message + "",
                                !TextUtils.isEmpty(keyword)
                            )
                        }
                    }

                    override fun onNext(result: PageResp<List<EmployeeDetail>>) {
                        view.getHRAgendaEmployeeListSuccess(!TextUtils.isEmpty(keyword), result)
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Loads delay events the same way, with no config lookup; results arrive as EmployeeDetail
     * pages like every other list in this presenter.
     */
    override fun getDelayEventList(limit: Int, offset: Int, keyword: String?) {
        mView?.let { view ->
            val observable =
                mModel.getDelayEventList(20, offset, keyword).compose(RxHelpers.rxSchedulerHelper())
            observable
                .ehrAutoDispose(view as LifecycleOwner)
                .subscribe(object : Observer<PageResp<List<EmployeeDetail>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(throwable: Throwable) {
                        if (throwable is ApiException) {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.displayMessage,
                                !TextUtils.isEmpty(keyword)
                            )
                        } else {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.message + "",
                                !TextUtils.isEmpty(keyword)
                            )
                        }
                    }

                    override fun onNext(result: PageResp<List<EmployeeDetail>>) {
                        view.getHRAgendaEmployeeListSuccess(!TextUtils.isEmpty(keyword), result)
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Fetches one employee record by id and type. requestType is not sent to the model; it is
     * passed back unchanged to getEmployeeInfoSuccess together with the detail.
     */
    override fun getEmployeeInfo(requestType: Int, id: String, type: String?) {
        mView?.let { view ->
            val observable = mModel.getEmployeeInfo(id, type)
                .map<EmployeeDetail> { result ->
                    if (!result.result) {
                        // A response whose result flag is false becomes NetApiException code 4, so
                        // it ends in onError instead of onNext.
                        throw NetApiException(4, "请求失败")
                    }
                    // A successful response with null data becomes code 3, so only a non-null
                    // EmployeeDetail reaches onNext.
                    result.data ?: throw NetApiException(
                        3,
                        "data 为空"
                    )
                }
                .compose(RxHelpers.rxSchedulerHelper())
            observable.ehrAutoDispose(view as LifecycleOwner)
                .subscribe(object : Observer<EmployeeDetail> {
                    override fun onSubscribe(d: Disposable) {
                        // Loading starts at subscription, before the request result arrives.
                        view.showLoading()
                    }

                    override fun onNext(detail: EmployeeDetail) {
                        view.getEmployeeInfoSuccess(requestType, detail)
                    }

                    override fun onError(throwable: Throwable) {
                        // Loading is hidden on both terminal events, onError here and onComplete
                        // below. onNext does not hide it, so the view receives the detail while
                        // loading is still shown.
                        view.hideLoading()
                        // Whether a NetApiException thrown in map takes this branch depends on
                        // whether it is an ApiException; if not, its message text is used.
                        if (throwable is ApiException) {
                            view.getEmployeeInfoFail(throwable.displayMessage)
                        } else {
                            view.getEmployeeInfoFail(throwable.message + "")
                        }
                    }

                    override fun onComplete() {
                        view.hideLoading()
                    }
                })
        }
    }

    /**
     * Fetches entry detail for id with the same envelope checks and loading handling as
     * getEmployeeInfo, but reports through the entry-detail callbacks.
     */
    override fun getEntryDetail(id: String) {
        mView?.let { view ->
            val observable = mModel.getEntryDetail(id)
                .map<EmployeeDetail> { result ->
                    if (!result.result) {
                        throw NetApiException(4, "请求失败")
                    }
                    // As above, a null data field turns into code 3 and never reaches
                    // getEntryDetailSuccess.
                    result.data ?: throw NetApiException(
                        3,
                        "data 为空"
                    )
                }
                .compose(RxHelpers.rxSchedulerHelper())
            observable.ehrAutoDispose(view as LifecycleOwner)
                .subscribe(object : Observer<EmployeeDetail> {
                    override fun onSubscribe(d: Disposable) {
                        view.showLoading()
                    }

                    override fun onNext(detail: EmployeeDetail) {
                        view.getEntryDetailSuccess(detail)
                    }

                    override fun onError(throwable: Throwable) {
                        // Hiding comes before the failure callback, so the view has already
                        // cleared loading when it handles the error text.
                        view.hideLoading()
                        if (throwable is ApiException) {
                            view.getEntryDetailFail(throwable.displayMessage)
                        } else {
                            view.getEntryDetailFail(throwable.message + "")
                        }
                    }

                    override fun onComplete() {
                        view.hideLoading()
                    }
                })
        }
    }

    /**
     * Loads the agenda list for a given type, and the type chooses which of three filter arguments
     * is filled. Type 1 puts a date range in the fourth model argument, and type 3 puts one in the
     * fifth. Any other type sends null for both and "0" in the sixth. With remindMaxDay at zero or
     * above, the range ends remindMaxDay days from today; below zero, its length comes from the
     * config's formal, leave or birth entry, chosen by type.
     */
    override fun getHRAgendaEmployeeList(
        limit: Int,
        offset: Int,
        type: Int,
        remindMaxDay: Int,
        keyword: String?
    ) {
        mView?.let { view ->
            val flowable = if (remindMaxDay >= 0) {
                when (type) {
                    // type 1 filters by the formal date range
                    1 -> {
                        // The end of the window is today shifted by remindMaxDay days on
                        // Calendar.DAY_OF_MONTH, formatted as yyyy-MM-dd.
                        val currentPositiveDate = DateUtils.getCurrentDateByOffset(
                            "yyyy-MM-dd",
                            Calendar.DAY_OF_MONTH,
                            remindMaxDay
                        )
                        // Range filter in the form "btw|start,end", from today to the end date:
                        // with remindMaxDay 30 it reads btw|<today>,<today plus 30 days>, and with
                        // 0 it starts and ends today.
                        val positiveDate =
                            "btw|" + DateUtils.getCurrentDate("yyyy-MM-dd") +
                                ",$currentPositiveDate"
                        // Only the fourth filter argument is set here; the fifth and sixth stay
                        // null.
                        mModel.getHRAgendaEmployeeList(
                            20,
                            offset,
                            type,
                            positiveDate,
                            null,
                            null,
                            keyword
                        )
                    }
                    // type 3 filters by the leave date range
                    3 -> {
                        val currentPositiveDate = DateUtils.getCurrentDateByOffset(
                            "yyyy-MM-dd",
                            Calendar.DAY_OF_MONTH,
                            remindMaxDay
                        )
                        val contractInternExpiredDate =
                            "btw|" + DateUtils.getCurrentDate("yyyy-MM-dd") +
                                ",$currentPositiveDate"
                        // The range is built the same way as for type 1 but goes in the fifth
                        // argument, with the fourth and sixth left null.
                        mModel.getHRAgendaEmployeeList(
                            20,
                            offset,
                            type,
                            null,
                            contractInternExpiredDate,
                            null,
                            keyword
                        )
                    }
                    else -> {
                        // Every other type, including any unknown value, sends no date range, only
                        // "0" in the sixth argument.
                        mModel.getHRAgendaEmployeeList(
                            20,
                            offset,
                            type,
                            null,
                            null,
                            "0",
                            keyword
                        )
                    }
                }
            } else {

                // A negative remindMaxDay means the window length comes from the server config
                // instead of the caller; if the config request fails, the stream ends in onError
                // and no list request is made.
                mModel.getWorkNotifyConfig().flatMap {
                    when (type) {
                        1 -> {

                            // The view receives formal.confValue before the list request, and the
                            // same value sets the window length.
                            view.getWorkNotifyConfig(it.formal.confValue)
                            val currentPositiveDate = DateUtils.getCurrentDateByOffset(
                                "yyyy-MM-dd",
                                Calendar.DAY_OF_MONTH,
                                it.formal.confValue
                            )
                            val positiveDate =
                                "btw|" + DateUtils.getCurrentDate("yyyy-MM-dd") +
                                    ",$currentPositiveDate"
                            mModel.getHRAgendaEmployeeList(
                                20,
                                offset,
                                type,
                                positiveDate,
                                null,
                                null,
                                keyword
                            )
                        }
                        3 -> {
                            // Type 3 reads leave.confValue, both for the view and for the window
                            // length.
                            view.getWorkNotifyConfig(it.leave.confValue)
                            val currentPositiveDate = DateUtils.getCurrentDateByOffset(
                                "yyyy-MM-dd",
                                Calendar.DAY_OF_MONTH,
                                it.leave.confValue
                            )
                            val contractInternExpiredDate =
                                "btw|" + DateUtils.getCurrentDate("yyyy-MM-dd") +
                                    ",$currentPositiveDate"
                            mModel.getHRAgendaEmployeeList(
                                20,
                                offset,
                                type,
                                null,
                                contractInternExpiredDate,
                                null,
                                keyword
                            )

                        }
                        else -> {
                            // Other types pass birth.confValue to the view but send no date range,
                            // so the value affects only the view and not the query.
                            view.getWorkNotifyConfig(it.birth.confValue)
                            mModel.getHRAgendaEmployeeList(
                                20,
                                offset,
                                type,
                                null,
                                null,
                                "0",
                                keyword
                            )
                        }
                    }
                }
            }.compose(RxHelpers.rxSchedulerHelper())
            // Subscription and callbacks match the other list loaders, so the view cannot tell
            // from the callback which type produced the page.
            flowable
                .ehrAutoDispose(view as LifecycleOwner)
                .subscribe(object : Observer<PageResp<List<EmployeeDetail>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(throwable: Throwable) {
                        if (throwable is ApiException) {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.displayMessage,
                                !TextUtils.isEmpty(keyword)
                            )
                        } else {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.message + "",
                                !TextUtils.isEmpty(keyword)
                            )
                        }
                    }

                    override fun onNext(result: PageResp<List<EmployeeDetail>>) {
                        view.getHRAgendaEmployeeListSuccess(!TextUtils.isEmpty(keyword), result)
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Loads interns near the end of their internship. The parameter order here is offset, keyword,
     * remindMaxDay, limit, and limit is passed to the model as given.
     */
    override fun getInternExpiringEmployeeList(
        offset: Int,
        keyword: String?,
        remindMaxDay: Int,
        limit: Int
    ) {
        mView?.let { view ->
            val flowable = if (remindMaxDay >= 0) {
                mModel.getInternEmployeeList(limit, offset, keyword)
            } else {
                mModel.getWorkNotifyConfig().flatMap {
                    // The config branch passes internExpiring.confValue to the view; remindMaxDay
                    // itself is never sent to the model.
                    view.getWorkNotifyConfig(it.internExpiring.confValue)
                    mModel.getInternEmployeeList(limit, offset, keyword)
                }
            }.compose(RxHelpers.rxSchedulerHelper())
            flowable.ehrAutoDispose(view as LifecycleOwner)
                .subscribe(object : Observer<PageResp<List<EmployeeDetail>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(throwable: Throwable) {
                        if (throwable is ApiException) {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.displayMessage,
                                !TextUtils.isEmpty(keyword)
                            )
                        } else {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.message + "",
                                !TextUtils.isEmpty(keyword)
                            )
                        }
                    }

                    override fun onNext(result: PageResp<List<EmployeeDetail>>) {
                        view.getHRAgendaEmployeeListSuccess(!TextUtils.isEmpty(keyword), result)
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Loads employees close to retirement, and the config branch passes retirement.confValue to
     * the view.
     */
    override fun getRetiringSoonListList(
        limit: Int,
        offset: Int,
        remindMaxDay: Int,
        keyword: String?
    ) {
        mView?.let { view ->
            val flowable = if (remindMaxDay >= 0) {
                // Named arguments map offset to p and keyword to keyword; the config branch passes
                // the same values by position, so both branches send the same request.
                mModel.getRetiringSoonList(limit = 20, p = offset, keyword = keyword)
            } else {
                mModel.getWorkNotifyConfig().flatMap {
                    view.getWorkNotifyConfig(it.retirement.confValue)
                    mModel.getRetiringSoonList(20, offset, keyword)
                }
            }.compose(RxHelpers.rxSchedulerHelper())
            flowable.ehrAutoDispose(view as LifecycleOwner)
                .subscribe(object : Observer<PageResp<List<EmployeeDetail>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(throwable: Throwable) {
                        if (throwable is ApiException) {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.displayMessage,
                                !TextUtils.isEmpty(keyword)
                            )
                        } else {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.message + "",
                                !TextUtils.isEmpty(keyword)
                            )
                        }
                    }

                    override fun onNext(result: PageResp<List<EmployeeDetail>>) {
                        view.getHRAgendaEmployeeListSuccess(!TextUtils.isEmpty(keyword), result)
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Loads staff-annex renewal rows filtered by status and search text, with dep_ids set to null
     * and no config lookup.
     */
    override fun getStaffAnnexRenewEmployeeList(
        limit: Int,
        offset: Int,
        status: Int,
        search: String?
    ) {
        mView?.let { view ->
            val flowable = mModel.getStaffAnnexRenewEmployeeList(
                limit = 20,
                p = offset,
                status = status,
                dep_ids = null,
                search = search
            ).compose(RxHelpers.rxSchedulerHelper())
            flowable.ehrAutoDispose(view as LifecycleOwner)
                .subscribe(object : Observer<PageResp<List<EmployeeDetail>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(throwable: Throwable) {
                        if (throwable is ApiException) {
                            // The search flag comes from search here rather than keyword, so a
                            // null or empty search counts as a plain list.
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.displayMessage,
                                !TextUtils.isEmpty(search)
                            )
                        } else {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.message + "",
                                !TextUtils.isEmpty(search)
                            )
                        }
                    }

                    override fun onNext(result: PageResp<List<EmployeeDetail>>) {
                        view.getHRAgendaEmployeeListSuccess(!TextUtils.isEmpty(search), result)
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Loads employees who are about to join, filtered by a btw| date range that starts today.
     */
    override fun getWillEnterEmployeeList(
        limit: Int,
        offset: Int,
        remindMaxDay: Int,
        keyword: String?
    ) {
        mView?.let { view ->
            val flowable = if (remindMaxDay >= 0) {
                // With remindMaxDay 7, the end date is seven days after today and the filter reads
                // btw|<today>,<today plus 7 days>.
                val currentPositiveDate = DateUtils.getCurrentDateByOffset(
                    "yyyy-MM-dd",
                    Calendar.DAY_OF_MONTH,
                    remindMaxDay
                )
                val willEnterPositiveDate =
                    "btw|" + DateUtils.getCurrentDate("yyyy-MM-dd") + ",$currentPositiveDate"
                mModel.getWillEnterEmployeeList(20, offset, willEnterPositiveDate, keyword)
            } else {
                mModel.getWorkNotifyConfig().flatMap {
                    // In the config branch, hire.confValue is passed to the view and then used as
                    // the window length in the same way.
                    view.getWorkNotifyConfig(it.hire.confValue)
                    val currentPositiveDate = DateUtils.getCurrentDateByOffset(
                        "yyyy-MM-dd",
                        Calendar.DAY_OF_MONTH,
                        it.hire.confValue
                    )
                    val willEnterPositiveDate =
                        "btw|" + DateUtils.getCurrentDate("yyyy-MM-dd") + ",$currentPositiveDate"
                    mModel.getWillEnterEmployeeList(20, offset, willEnterPositiveDate, keyword)
                }
            }.compose(RxHelpers.rxSchedulerHelper())
            flowable.ehrAutoDispose(view as LifecycleOwner)
                .subscribe(object : Observer<PageResp<List<EmployeeDetail>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(throwable: Throwable) {
                        if (throwable is ApiException) {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.displayMessage,
                                !TextUtils.isEmpty(keyword)
                            )
                        } else {
                            view.getHRAgendaEmployeeListFail(
                                offset,
                                throwable.message + "",
                                !TextUtils.isEmpty(keyword)
                            )
                        }
                    }

                    override fun onNext(result: PageResp<List<EmployeeDetail>>) {
                        // Each emitted page is reported as a success, with the search flag taken
                        // from keyword.
                        view.getHRAgendaEmployeeListSuccess(!TextUtils.isEmpty(keyword), result)
                    }

                    override fun onComplete() {
                    }
                })
        }
    }
}
