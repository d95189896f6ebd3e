/*
 * Loads one page of contracts for the list screen and forwards the page or the failure to the
 * view. The page comes either from the sign-record query filtered by recordType or from the
 * all-contracts query. Each public method only picks the model request. load runs it on the
 * RxHelpers schedulers, binds it to the view's lifecycle and subscribes a ContractPageObserver.
 * The search flag and the page number are fixed when the request starts and travel with the
 * observer, so a failure is reported with them.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.contract

import androidx.lifecycle.LifecycleOwner
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.ContractInfo
import com.eltafen.common.architecture.di.scope.FragmentScope
import com.eltafen.common.mvp.BasePresenter
import contract.ElectronicContractListContract.ElectronicContractListModel2
import contract.ElectronicContractListContract.ElectronicContractListPresenter2
import contract.ElectronicContractListContract.ElectronicContractListView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

/**
 * 电子签约列表：一页合同交给列表；带合同名称时是搜索结果
 */
@FragmentScope
class ElectronicContractListPresenter @Inject constructor(view: ElectronicContractListView?, model: ElectronicContractListModel2) :
    BasePresenter<ElectronicContractListView, ElectronicContractListModel2>(view, model), ElectronicContractListPresenter2 {

    override fun getElectronicSignRecordContractList(recordType: Int, page: Int, contractName: String?) {
        load(mModel.getElectronicSignRecordContractList(recordType, page, contractName = contractName), page, contractName)
    }

    override fun getElectronicContractAll(page: Int, contractName: String?) {
        load(mModel.getElectronicContractAll(page, contractName = contractName), page, contractName)
    }

    /**
     * The view is cast to LifecycleOwner for ehrAutoDispose, so it must implement that interface
     * or the cast throws. Any non-null contractName, a blank one included, marks the result as a
     * search.
     */
    private fun load(request: Observable<PageResp<List<ContractInfo>>>, page: Int, contractName: String?) {
        // If the view is already detached, no request is made.
        val view = mView ?: return
        request.compose(RxHelpers.rxSchedulerHelper())
            .ehrAutoDispose(view as LifecycleOwner)
            .subscribe(ContractPageObserver(view, page, contractName != null))
    }

    /**
     * Hands the page to the view, or the page that failed with the message to show.
     */
    class ContractPageObserver(private val view: ElectronicContractListView, private val page: Int, private val isSearch: Boolean) :
        Observer<PageResp<List<ContractInfo>>> {
        /**
         * The Disposable is not kept, so this observer never cancels the request itself.
         */
        override fun onSubscribe(d: Disposable) {
        }

        /**
         * Each page emitted goes to the view together with the search flag. No loading state is
         * shown or hidden here.
         */
        override fun onNext(t: PageResp<List<ContractInfo>>) {
            view.getElectronicContractListSuccess(isSearch, t)
        }

        override fun onError(e: Throwable) {
            // An ApiException supplies its own display text, and any other error uses its message.
            // The page number is passed back so the view knows which page failed.
            view.getElectronicContractListFail(isSearch, page, if (e is ApiException) e.displayMessage else e.message + "")
        }

        override fun onComplete() {
        }
    }
}
