/*
 * Contract for searching ClassesBean entries. The presenter's obtainClasses takes a map of query
 * parameters, and the model's obtainClasses turns such a map into an Observable of one page.
 * displayClasses hands that page to the view.
 */
package search

import app.mvp.base.BaseView
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter

/**
 * 班次搜索
 */
interface SearchContract {

    interface ClassesSearchView : BaseView {
        fun displayClasses(resp: PageResp<MutableList<ClassesBean>>)
    }

    interface Presenter : IPresenter {
        fun obtainClasses(hashMap: HashMap<String, Any>)
    }

    interface Model : IModel {
        fun obtainClasses(hashMap: HashMap<String, Any>): Observable<PageResp<MutableList<ClassesBean>>>
    }
}
