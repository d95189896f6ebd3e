/*
 * Shows an electronic contract's detail through a chain of dependent requests: files, then signing
 * status, then sign record, then the company seal manager. Each intermediate result is pushed to
 * the view as soon as it arrives. Two filters can end the chain early, and the observer then still
 * reports overall success on completion. A separate call fetches a signing URL. Both streams run
 * on RxHelpers schedulers and are tied to the view's lifecycle through ehrAutoDispose.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.contract

import androidx.lifecycle.LifecycleOwner
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.common.sdk.entity.EmployeeDataDetail
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.ContractInfo
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractCompanySealManager
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractFilesBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractStatusBean
import com.dravivex.ehr.module.hr.mvp.model.entity.FaContractSignUrlBean
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import contract.ElectronicContractContract.ElectronicContractModel
import contract.ElectronicContractContract.ElectronicContractPresenter
import contract.ElectronicContractContract.ElectronicContractView
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import javax.inject.Inject

@ActivityScope
class ElectronicContractDetailPresenter @Inject constructor(view: ElectronicContractView?, model: ElectronicContractModel) : BasePresenter<ElectronicContractView, ElectronicContractModel>(view, model), ElectronicContractPresenter {

    override fun getElectronicContractDetail(contractId: String) {
        mView?.let { v ->
            val contractStatus = mModel
                .getElectronicContractFiles(contractId)
                .map(ElectronicContractPicsMapper)
                .doOnNext(ElectronicContractFilesSuccessConsumer(v))//请求电子合同内容
                .flatMap(ElectronicContractStatusLoader(v, this, contractId)) //请求电子合同签署状态
                .filter(ElectronicContractStatusPresentPredicate)//success predicate 有没有签署状态
                .flatMap(ElectronicContractSignRecordLoader(v, this, contractId)) //请求电子签名
                .filter(SignTargetTypePredicate) //是否要选章
                .flatMap {
                    // A null companySealId is sent as an empty string rather than skipping the
                    // request.
                    mModel.getElectronicContractCompanySealManager(it.companySealId ?: "")
                }
                .compose(RxHelpers.rxSchedulerHelper())

            // The view must be a LifecycleOwner, otherwise this cast throws ClassCastException
            // before anything is subscribed.
            contractStatus.ehrAutoDispose(v as LifecycleOwner)
                .subscribe(CompanySealManagerObserver(v))
        }
    }

    override fun getFaContractSignUrl(contractId: String) {
        mView?.let { v ->
            mModel.getFaContractSignUrl(contractId)
                .compose(RxHelpers.rxSchedulerHelper()).ehrAutoDispose(v as LifecycleOwner)
                .subscribe(FaContractSignUrlObserver(v))
        }
    }


    /**
     * Builds pics from picture_urls, with one EmployeeDataDetail per URL and the extension fixed
     * to "jpg". For example, two URLs give two entries. Null URLs give an empty list rather than
     * null, and the same bean is returned after being changed in place.
     */
    object ElectronicContractPicsMapper : Function<ElectronicContractFilesBean, ElectronicContractFilesBean> {
        override fun apply(t: ElectronicContractFilesBean): ElectronicContractFilesBean {
            val list = mutableListOf<EmployeeDataDetail>()
            t.picture_urls?.forEach {
                val element = EmployeeDataDetail()
                element.apply {
                    fileNameExt = "jpg"
                    url = it
                }
                list.add(element)
            }
            t.pics = list
            return t
        }
    }

    /**
     * Because this runs in doOnNext, the view gets the files before the status request starts.
     */
    class ElectronicContractFilesSuccessConsumer(private val view: ElectronicContractView) : Consumer<ElectronicContractFilesBean> {
        override fun accept(t: ElectronicContractFilesBean) {
            view.apply {
                getElectronicContractFilesSuccess(t)
            }
        }

    }

    /**
     * Ignores the incoming files bean and loads status by contractId. The status reaches the view
     * before the presence filter runs, so the view sees it even when sign_status is null.
     */
    class ElectronicContractStatusLoader(private val view: ElectronicContractView, private val presenter: ElectronicContractDetailPresenter, private val contractId: String) : Function<ElectronicContractFilesBean, ObservableSource<ElectronicContractStatusBean>> {
        override fun apply(t: ElectronicContractFilesBean): ObservableSource<ElectronicContractStatusBean> {
            return presenter.mModel.getElectronicContractStatus(contractId).doOnNext {
                view.apply {
                    getElectronicContractStatusSuccess(it)
                }
            }
        }
    }

    /**
     * A null sign_status drops the item, so neither the sign record nor the seal is requested. The
     * stream then just completes.
     */
    object ElectronicContractStatusPresentPredicate : Predicate<ElectronicContractStatusBean> {
        override fun test(t: ElectronicContractStatusBean): Boolean {
            return t.sign_status != null
        }

    }

    /**
     * The sign_status passed here is non-null, because the preceding predicate removed null
     * values.
     */
    class ElectronicContractSignRecordLoader(private val view: ElectronicContractView, private val presenter: ElectronicContractDetailPresenter, private val contractId: String) : Function<ElectronicContractStatusBean, ObservableSource<ContractInfo>> {
        override fun apply(t: ElectronicContractStatusBean): ObservableSource<ContractInfo> {
            return presenter.mModel.getElectronicContractSignRecord(contractId, t.sign_status).doOnNext {
                view.apply {
                    getElectronicContractSignRecordSuccess(it)
                }
            }
        }
    }

    /**
     * Only target types 1 and 2 go on to the seal lookup. Any other value, such as 3, ends the
     * chain at this point.
     */
    object SignTargetTypePredicate : Predicate<ContractInfo> {
        override fun test(t: ContractInfo): Boolean {
            return t.signTargetType==2||t.signTargetType==1
        }
    }

    /**
     * Loading is shown when the subscription starts and hidden on both error and completion.
     * onComplete signals detail success even when a filter stopped the chain before any seal
     * manager arrived.
     */
    class CompanySealManagerObserver(private val view: ElectronicContractView) : Observer<ElectronicContractCompanySealManager> {

        override fun onError(e: Throwable) {
            view.apply {
                hideLoading()
                getElectronicContractDetailFail(if (e is ApiException) {
                    e.displayMessage
                } else {
                    e.message + ""
                })
            }
        }

        /**
         * Success is reported only on normal completion, never after an error, since RxJava
         * delivers at most one terminal event.
         */
        override fun onComplete() {
            view.apply {
                getElectronicContractDetailSuccess()
                hideLoading()
            }
        }

        override fun onSubscribe(d: Disposable) {
            view.apply {
                showLoading()
            }
        }

        override fun onNext(t: ElectronicContractCompanySealManager) {
            view.apply {
                getElectronicContractCompanySealManagerSuccess(t)
            }
        }

    }

    /**
     * Unlike the detail flow, errors here go to showMessage rather than a dedicated fail callback.
     * Loading is hidden on both terminal paths.
     */
    class FaContractSignUrlObserver(private val view: ElectronicContractView) : Observer<FaContractSignUrlBean> {
        override fun onSubscribe(d: Disposable) {
            view.showLoading()
        }

        override fun onNext(t: FaContractSignUrlBean) {
            view.getFaContractSignUrlSuccess(t)
        }

        override fun onError(e: Throwable) {
            view.apply {
                hideLoading()
                if (e is ApiException) {
                    showMessage(e.displayMessage)
                } else {
                    showMessage(e.message + "")
                }
            }
        }

        override fun onComplete() {
            view.hideLoading()
        }
    }

}
