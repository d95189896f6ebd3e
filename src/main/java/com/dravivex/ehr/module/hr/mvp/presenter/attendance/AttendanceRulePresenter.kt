/*
 * Loads three independent sets of attendance rule data and hands each result to the view. Each
 * presenter method asks the model for a stream, composes it with RxHelpers.rxSchedulerHelper(),
 * passes the view to ehrAutoDispose as a LifecycleOwner, and subscribes a dedicated observer. The
 * observers show loading on subscribe, hide it when the stream completes or fails, and report
 * failures to the view as messages. The three requests need no particular call order.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.attendance

import androidx.lifecycle.LifecycleOwner
import attendance.contract.AttendanceRuleContract
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceBaseRuleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceOtherRuleBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import app.util3.RxHelpers
import app.util3.ehrAutoDispose

@ActivityScope
class AttendanceRulePresenter @Inject constructor(view: AttendanceRuleContract.AttendanceRuleView?, model: AttendanceRuleContract.AttendanceRuleModel2) : BasePresenter<AttendanceRuleContract.AttendanceRuleView, AttendanceRuleContract.AttendanceRuleModel2>(view, model), AttendanceRuleContract.AttendanceRulePresenter2 {


    override fun obtainAttendanceComplement() {
        // A null view skips the request entirely; a non-null view must also be a LifecycleOwner,
        // because it is cast for ehrAutoDispose.
        mView?.let { mModel.obtainAttendanceComplement().compose(RxHelpers.rxSchedulerHelper()).ehrAutoDispose(mView as LifecycleOwner).subscribe(ComplementObserver(it)) }
    }

    override fun obtainAttendanceOvertime() {
        mView?.let { mModel.obtainAttendanceOvertime().compose(RxHelpers.rxSchedulerHelper()).ehrAutoDispose(mView as LifecycleOwner).subscribe(OvertimeObserver(it)) }
    }

    override fun obtainAttendanceRule() {
        mView?.let { mModel.obtainAttendanceRule().compose(RxHelpers.rxSchedulerHelper()).ehrAutoDispose(mView as LifecycleOwner).subscribe(RuleObserver(it)) }
    }


    // Shows loading while subscribed and reports errors to the view as messages.
    class RuleObserver(private val view: AttendanceRuleContract.AttendanceRuleView) : Observer<PageResp<AttendanceBaseRuleBean>> {
        override fun onComplete() {
            view.hideLoading()
        }

        override fun onSubscribe(d: Disposable) {
            view.showLoading()
        }

        override fun onNext(t: PageResp<AttendanceBaseRuleBean>) {
            // Nothing is displayed when objects or its data is null, but onComplete still hides
            // the loading indicator.
            t.objects?.let { rule ->
                rule.data?.let { view.displayRules(it) }
            }
        }

        override fun onError(e: Throwable) {
            // Rx never calls onComplete after onError, so loading has to be hidden here as well.
            view.hideLoading()
            // An ApiException supplies its own displayMessage; any other throwable shows its raw
            // message, which the string template turns into the text "null" when the message is
            // absent.
            if (e is ApiException) {
                view.showMessage(e.displayMessage)
            } else {
                view.showMessage("${e.message}")
            }
        }
    }

    class OvertimeObserver(private val view: AttendanceRuleContract.AttendanceRuleView) : Observer<PageResp<List<AttendanceOtherRuleBean>>> {
        override fun onComplete() {
            view.hideLoading()
        }

        override fun onSubscribe(d: Disposable) {
            view.showLoading()
        }

        override fun onNext(t: PageResp<List<AttendanceOtherRuleBean>>) {
            // The !! throws NullPointerException when objects is null, unlike RuleObserver, which
            // checks for null before displaying.
            view.displayOvertimes(t.objects!!)
        }

        override fun onError(e: Throwable) {
            view.hideLoading()
            if (e is ApiException) {
                view.showMessage(e.displayMessage)
            } else {
                view.showMessage("${e.message}")
            }
        }
    }

    /**
     * Behaves the same way as OvertimeObserver, but routes the list to displayComplements instead
     * of displayOvertimes.
     */
    class ComplementObserver(private val view: AttendanceRuleContract.AttendanceRuleView) : Observer<PageResp<List<AttendanceOtherRuleBean>>> {
        override fun onComplete() {
            view.hideLoading()
        }

        override fun onSubscribe(d: Disposable) {
            view.showLoading()
        }

        override fun onNext(t: PageResp<List<AttendanceOtherRuleBean>>) {
            view.displayComplements(t.objects!!)
        }

        override fun onError(e: Throwable) {
            view.hideLoading()
            if (e is ApiException) {
                view.showMessage(e.displayMessage)
            } else {
                view.showMessage("${e.message}")
            }
        }
    }
}
