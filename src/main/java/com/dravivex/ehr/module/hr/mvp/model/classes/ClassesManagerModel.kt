/*
 * Reads shift lists from HrApi as pages of ClassesBean in three ways: by page position and sort
 * order, by a free-form parameter map, or by matching a list string. Each result is composed with
 * RxHelpers.rxDataHelper, and on error it switches to rxErrorHelper's stream. Nothing is cached.
 */
package com.dravivex.ehr.module.hr.mvp.model.classes

import api.HrApi
import app.classes.contract.ClassesContract
import app.util3.RxHelpers
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

/**
 * Description : 班次管理
 */
@ActivityScope
class ClassesManagerModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi: HrApi) :
        BaseModel(repositoryManager), ClassesContract.ClassesModel {


    override fun obtainClasses(pageCount: Int, pageLength: Int, orderBy: String): Observable<PageResp<MutableList<ClassesBean>>> {
        // HrApi takes page length before page count, the reverse of this method's parameter order,
        // so swapping them here would silently change paging.
        return hrApi.getClasses(pageLength, pageCount, orderBy)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun obtainClasses(hashMap: HashMap<String, Any>): Observable<PageResp<MutableList<ClassesBean>>> {
        // The map is forwarded as is, so its keys and values must match what HrApi.getClasses
        // accepts.
        return hrApi.getClasses(hashMap).compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun getClassesMatching(list: String): Observable<PageResp<MutableList<ClassesBean>>> {
        // The second argument is always the fixed 999, whatever the caller passes.
        return hrApi.getClassesMatching(list, 999)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
