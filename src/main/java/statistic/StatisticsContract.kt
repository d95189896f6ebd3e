/*
 * Contracts for the statistics list screen: the view takes a StatisticsListBean or a failure
 * message, the presenter is asked for a department's statistics by an id that may be null, and the
 * model returns its data as RxJava Observables.
 */
package statistic

import app.mvp.base.BaseView
import com.dravivex.common.sdk.entity.EmpStatisticsBean
import com.dravivex.ehr.module.hr.mvp.model.entity.SituationInfoBean
import com.dravivex.ehr.module.hr.mvp.model.entity.StatisticsListBean
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter

/**
 * 统计列表
 */
interface StatisticsContract {

    interface StatisticsView : BaseView {
        fun getEmpStatisticsSuccess(listBean: StatisticsListBean)

        fun getEmpStatisticsFail(msg: String)
    }

    interface StatisticsPresenterContract : IPresenter {
        fun getEmpStatistics(depId: String?)
    }

    interface StatisticsModel : IModel {
        fun getEmpStatistics(depId: String?): Observable<MutableList<EmpStatisticsBean>>

        fun getStatisticsEmpInfo(depId: String?): Observable<SituationInfoBean>
    }
}
