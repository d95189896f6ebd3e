/*
 * Loads the contract company list for the view and marks chosen companies as selected. The list
 * from the model is passed through RxCache under a fixed key with a cache-and-remote strategy, so
 * the view may receive more than one list. The selection flags are applied to each list that comes
 * out of that step. Work is scheduled with RxHelpers.rxSchedulerHelper, and the nested observer
 * turns each list into a success callback and any error into a fail message.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.contract

import com.zchu.rxcache.RxCache
import com.zchu.rxcache.data.CacheResult
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.common.sdk.entity.ContractCompanyBean
import com.dravivex.common.sdk.http.exception.ApiException
import com.zchu.rxcache.strategy.CacheStrategy
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.ContractCompanyContract
import app.util3.RxHelpers
import javax.inject.Inject

@ActivityScope
class ChooseContractCompanyListPresenter @Inject constructor(view: ContractCompanyContract.ContractCompanyView?, model: ContractCompanyContract.ContractCompanyModel):
    BasePresenter<ContractCompanyContract.ContractCompanyView, ContractCompanyContract.ContractCompanyModel>(view, model), ContractCompanyContract.ContractCompanyPresenter {

    /**
     * The ids mark matching companies as selected; null or empty ids leave every bean
     * unselected, and duplicate ids have no extra effect.
     */
    override fun getContractCompanyList(ids: List<String?>?) {
        // Nothing is requested while no view is attached.
        mView?.let { v ->
            mModel.getContractCompanyList()
                .flatMap(ContractCompanyListCacheFunction)
                .map { t ->
                    t.forEach { bean ->
                        if (ids != null && ids.contains(bean.id)) {
                            // The flag is only ever set, never cleared. For example, with ids
                            // ["a"] and beans a and b, bean a becomes selected and bean b keeps
                            // whatever value it already had.
                            bean.is_select = true
                        }
                    }
                    // The same list instance is returned after being changed in place.
                    t
                }
                .compose(RxHelpers.rxSchedulerHelper())
                .subscribe(ContractCompanyListObserver(v))
        }
    }

    /**
     * Treats the list fetched by the model as the remote source for RxCache. RxCache stores it
     * under the fixed key, deserialising with the captured list type, and the result is unwrapped
     * back to a plain list.
     */
    object ContractCompanyListCacheFunction : io.reactivex.rxjava3.functions.Function<List<ContractCompanyBean>, ObservableSource<List<ContractCompanyBean>>> {
        override fun apply(t: List<ContractCompanyBean>): ObservableSource<List<ContractCompanyBean>> {
            val observable = Observable.just(t)
            val strategy = CacheStrategy.cacheAndRemote()
            return observable.compose(RxCache.getDefault().transformObservable(ContractCompanyListCacheKey, ContractCompanyListTypeToken().type, strategy))
                .map(CacheResultDataExtractor)
        }

        /**
         * Drops the CacheResult wrapper, so downstream code cannot tell whether a list came from
         * the cache or from the remote call.
         */
        object CacheResultDataExtractor : io.reactivex.rxjava3.functions.Function<CacheResult<List<ContractCompanyBean>>, List<ContractCompanyBean>> {
            override fun apply(t: CacheResult<List<ContractCompanyBean>>): List<ContractCompanyBean> {
                return t.getData()
            }
        }

        /**
         * Subclassing TypeToken keeps the generic List<ContractCompanyBean> type at runtime for
         * the cache.
         */
        class ContractCompanyListTypeToken : TypeToken<List<ContractCompanyBean>>()

        /**
         * One key is shared by every call whatever ids are passed, because selection is applied
         * downstream of the cache step.
         */
        const val ContractCompanyListCacheKey = "getContractCompanyList"
    }

    class ContractCompanyListObserver(private val view: ContractCompanyContract.ContractCompanyView) : Observer<List<ContractCompanyBean>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: List<ContractCompanyBean>) {
            view.apply {
                getContractCompanyListSuccess(t)
            }
        }

        override fun onError(e: Throwable) {
            view.apply {
                // ApiException supplies its own display text. Other errors use message plus "",
                // which turns a null message into the text "null".
                getContractCompanyListFail(if (e is ApiException) {
                    e.displayMessage
                } else {
                    e.message + ""
                })
            }
        }

        override fun onComplete() {
        }

    }

}
