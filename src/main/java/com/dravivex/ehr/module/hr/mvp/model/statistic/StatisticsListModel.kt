/*
 * Supplies staff statistics for a department from two sources: the per-employee list comes from
 * BaseSdkApi obtained through the repository manager, and the situation summary comes from the
 * injected HrApi. Both streams use rxDataHelper followed by rxErrorHelper recovery.
 */
package com.dravivex.ehr.module.hr.mvp.model.statistic

import api.HrApi
import app.util3.RxHelpers.rxDataHelper
import app.util3.RxHelpers.rxErrorHelper
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.api.BaseSdkApi
import com.dravivex.common.sdk.entity.EmpStatisticsBean
import com.dravivex.common.sdk.http.exception.FactoryException
import com.dravivex.common.sdk.http.exception.NetApiException
import com.dravivex.ehr.module.hr.mvp.model.entity.SituationInfoBean
import repository.RepositoryManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import statistic.StatisticsContract

/**
 * @Description 人员统计
 */

@ActivityScope
class StatisticsListModel @Inject constructor(
    repositoryManager: RepositoryManager,
    private val hrApi: HrApi
) : BaseModel(repositoryManager), StatisticsContract.StatisticsModel {


    override fun getEmpStatistics(depId: String?): Observable<MutableList<EmpStatisticsBean>> {
        // Reading the inherited repository manager into a local once lets the null check and the
        // service lookup act on the same reference.
        val rm = mRepositoryManager
        if (rm != null) {
            // The second argument of getEmpStatistics is always null here, so only depId varies
            // between calls.
            return rm.obtainRetrofitService(BaseSdkApi::class.java)
                .getEmpStatistics(depId, null)
                .compose(rxDataHelper())
                .onErrorResumeNext(rxErrorHelper())
        }
        // No repository manager available: report a load failure
        return Observable.error(FactoryException.analysisExcetpion(NetApiException(404, "加载失败")))
    }

    override fun getStatisticsEmpInfo(depId: String?): Observable<SituationInfoBean> {
        return hrApi.getStatisticsEmpInfo(depId)
            .compose(rxDataHelper())
            .onErrorResumeNext(rxErrorHelper())
    }
}
