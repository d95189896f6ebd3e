/*
 * Declares the MVP roles for the HR activity list. The presenter asks the model for a page of
 * HRDynamicBean records, or for the older ones, by depId. It then hands the view either a PageResp
 * of HRDynamicListMultipleItem rows or a failure carrying the Int p.
 */
package dynamic

import app.mvp.base.BaseView
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.HRDynamicBean
import com.dravivex.ehr.module.hr.mvp.model.entity.HRDynamicListMultipleItem
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter

/**
 * 人事动态列表
 */
interface HRDynamicListContract {

    interface HRDynamicListView : BaseView {
        fun getHrHistorySuccess(pageresp: PageResp<List<HRDynamicListMultipleItem>>)

        fun getHrHistoryFail(p: Int)
    }

    interface Presenter : IPresenter {
        fun getHrHistory(depId: String, p: Int)

        fun getOldHrHistory(depId: String)
    }

    interface Model : IModel {
        /**
         * limit is 20 when a caller passes only depId and p. Kotlin forbids an override from
         * redeclaring this default, so it holds for every implementation called through this
         * interface.
         */
        fun getHrHistory(depId: String, p: Int, limit: Int = 20): Observable<PageResp<List<HRDynamicBean>>>

        fun getOldHrHistory(depId: String): Observable<List<HRDynamicBean>>
    }
}
