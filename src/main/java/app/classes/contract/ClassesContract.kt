/*
 * Declares the view, presenter and model roles for the shift (班次) list and its fuzzy search. The
 * model answers each request with an Observable of a paged list of ClassesBean. The view has one
 * display method for each kind of result.
 */
package app.classes.contract

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import io.reactivex.rxjava3.core.Observable
import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

/**
 * Description: 班次管理
 */

interface ClassesContract {

    interface ClassesView : BaseView {

        //班次列表
        fun displayClasses(resp: PageResp<MutableList<ClassesBean>>)

        //班次列表模糊搜索
        fun displayClassesMatching(resp: PageResp<MutableList<ClassesBean>>)

    }

    /**
     * pageCount defaults to 1 and pageLength to 10. The filter overload also takes a list that
     * defaults to an empty ArrayList, an argument the model's filter call does not have.
     */
    interface ClassesPresenter : BasePresenter {

        //班次列表
        fun obtainClasses(pageCount: Int = 1, pageLength: Int = 10, orderBy: String)

        //班次列表模糊搜索
        fun obtainClasses(hashMap: HashMap<String, Any>, list: List<ClassesBean> = arrayListOf())

        // 班次列表模糊搜索
        fun getClassesMatching(list: String)

    }

    interface ClassesModel : BaseModel {

        //班次列表
        fun obtainClasses(pageCount: Int = 1, pageLength: Int = 10, orderBy: String): Observable<PageResp<MutableList<ClassesBean>>>

        //班次列表模糊搜索
        fun obtainClasses(hashMap: HashMap<String, Any>): Observable<PageResp<MutableList<ClassesBean>>>

        //班次列表模糊搜索
        fun getClassesMatching(list: String): Observable<PageResp<MutableList<ClassesBean>>>

    }

}
