/*
 * Presenter for a company-information screen: it loads province and city data, fetches
 * company-scale or industry option lists through a one-day cache, fetches invitations for a mobile
 * number, and submits the company details, checking the name first if asked. Each network request
 * runs only while mView is non-null and is tied to the view's lifecycle through ehrAutoDispose,
 * which needs the view to be a LifecycleOwner. Loading shows on subscribe and hides on complete or
 * error. Results go back through the view's callbacks, and area data is also kept in mProvince and
 * mCities for the view to read.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import account.CompanyPerfectContract
import androidx.lifecycle.LifecycleOwner
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.data.CacheResult
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.entity.EnterpriseConfigInfoBean
import com.dravivex.common.sdk.entity.SelectAreaCity
import com.dravivex.common.sdk.entity.SelectAreaProvince
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CompleteInviteBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.PerfectInformationReqBean
import com.zchu.rxcache.strategy.CacheStrategy
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import storage.KeyValueStore
import app.util3.AreaDataManager
import app.util3.CompanySelectHelper
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import javax.inject.Inject

@ActivityScope
class PerfectInformationPresenter @Inject constructor(view: CompanyPerfectContract.CompanyPerfectView?, model: CompanyPerfectContract.CompanyPerfectModel) : BasePresenter<CompanyPerfectContract.CompanyPerfectView, CompanyPerfectContract.CompanyPerfectModel>(view, model), CompanyPerfectContract.CompanyPerfectPresenter {
    /**
     * Provinces filled by getAreaInfo. Each call appends without clearing, so a second call adds
     * every province again.
     */
    var mProvince: MutableList<SelectAreaProvince> = mutableListOf()
    /**
     * mCities[i] holds the cities of mProvince[i], in the same order as province.list, so the view
     * can read both lists by index.
     */
    var mCities: MutableList<List<SelectAreaCity>> = mutableListOf()

    /**
     * 获得省市区数据
     */
    override fun getAreaInfo() {
        mView?.showLoading()
        // On failure only the loading indicator is hidden: no message is shown and both lists stay
        // as they were.
        AreaDataManager.getInstance().getAreaData(object : AreaDataManager.OnAreaDataListener {
            override fun getDataFailure(message: String?) {
                mView?.hideLoading()
            }

            override fun getAreaData(list: List<SelectAreaProvince>?) {
                mView?.hideLoading()

                // The !! throws if the listener delivers a null list.
                mProvince.addAll(list!!)

                mProvince.forEach { province ->
                    val cityList = arrayListOf<SelectAreaCity>()
                    province.list.forEach { city ->
                        if (!CompanySelectHelper.isCharteredCities(city)) {
                            cityList.add(city)
                        } else {
                            // A city that isChartered accepts is swapped for an empty
                            // SelectAreaCity, not dropped, so positions stay lined up with
                            // province.list. For example, cities [a, b, c] where b is chartered
                            // become [a, empty, c].
                            cityList.add(SelectAreaCity())
                        }
                    }
                    mCities.add(cityList)
                }
                // Called only after both lists are fully built, so the view reads complete,
                // index-aligned data.
                mView?.getAreaSuccess()
            }
        })
    }

    /**
     * 选择公司规模 || 行业类型
     * @param type company_scale ; industry ;
     */
    override fun getConfigInfo(type: String) {
        mView?.apply {
            // The cache key includes the type, so company_scale and industry are cached apart.
            // firstCacheTimeout with 24*60*60*1000 = 86,400,000 ms uses cached data younger than
            // one day before going to the network.
            mModel.getConfigInfo(type)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .retryWhen(RxHelpers.rxRetryWhen(1, 2000, 401, 403))
                    .compose(RxCache.getDefault().transformObservable("getConfigInfo:$type", object : TypeToken<List<EnterpriseConfigInfoBean.InfoBean>>() {}.type, CacheStrategy.firstCacheTimeout(24 * 60 * 60 * 1000)))
                    .ehrAutoDispose(this as LifecycleOwner)
                    .subscribe(object : Observer<CacheResult<List<EnterpriseConfigInfoBean.InfoBean>>> {
                        override fun onComplete() {
                            hideLoading()
                        }

                        override fun onError(e: Throwable) {
                            hideLoading()
                        }

                        override fun onSubscribe(d: Disposable) {
                            showLoading()
                        }

                        override fun onNext(t: CacheResult<List<EnterpriseConfigInfoBean.InfoBean>>) {
                            // A type other than company_scale or industry gets data but sends
                            // nothing to the view.
                            if ("company_scale" == type) {
                                this@apply.getCompanyScaleSuccess(t.data)
                            } else if ("industry" == type) {
                                this@apply.getIndustryTypeSuccess(t.data)
                            }
                        }
                    })
        }
    }

    /**
     * 获取邀请列表
     */
    override fun getInviteList(mobile: String) {
        mView?.apply {
            mModel.getInviteList(mobile)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(this as LifecycleOwner)
                    .subscribe(object : Observer<BaseResp<List<CompleteInviteBean>>> {
                        override fun onComplete() {
                            hideLoading()
                        }

                        override fun onError(e: Throwable) {
                            hideLoading()
                            if (e is ApiException) {
                                this@apply.showMessage(e.displayMessage)
                            } else {
                                // For non-API errors the raw message is shown. The template turns
                                // a null message into the text "null".
                                this@apply.showMessage("${e.message}")
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                            showLoading()
                        }

                        override fun onNext(t: BaseResp<List<CompleteInviteBean>>) {
                            // Null data becomes an empty list, so the view always gets a list.
                            this@apply.getInviteListSuccess(t.data ?: arrayListOf())
                        }
                    })
        }
    }

    /**
     * 完善企业信息
     * @param reqBean 请求体
     * @param isCheckCompanyName 是否去验证企业名称
     */
    override fun perfectInformation(reqBean: PerfectInformationReqBean, isCheckCompanyName: Boolean) {
        mView?.apply {
            (if (isCheckCompanyName) {
                // A missing company or company name sends an empty string to the check. Through
                // flatMap, the submission starts only after the check emits, and a failed check
                // goes straight to onError without submitting.
                mModel.checkCompanyName(reqBean.company?.company_name ?: "")
                        .flatMap { mModel.perfectInformation(reqBean) }
            } else {
                mModel.perfectInformation(reqBean)
            })
                    .map {
                        // The returned token is saved under access_token as part of mapping the
                        // result, so it is stored before the view hears of success.
                        KeyValueStore.CacheStore.encode("access_token", it.accesstoken)
                        CompanyInfo().also { companyInfo ->
                            companyInfo.fullname = it.name
                            companyInfo.companyNo = it.companyNo
                            companyInfo.subscription = it.subscription
                        }
                    }
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(this as LifecycleOwner)
                    .subscribe(object : Observer<CompanyInfo> {
                        override fun onComplete() {
                            hideLoading()
                        }

                        override fun onError(e: Throwable) {
                            hideLoading()
                            if (e is ApiException) {
                                // This one API error code gets the companyExist callback. Every
                                // other API error shows its display message.
                                if (e.code == 1052105) {
                                    this@apply.companyExist(e.displayMessage)
                                } else {
                                    this@apply.showMessage(e.displayMessage)
                                }
                            } else {
                                this@apply.showMessage("${e.message}")
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                            showLoading()
                        }

                        override fun onNext(t: CompanyInfo) {
                            // The view gets a CompanyInfo holding only the name, company number
                            // and subscription from the response.
                            this@apply.perfectInformationSuccess(t)
                        }

                    })
        }
    }
}
