/*
 * Wraps the HrApi calls for a single shift for ClassesDetailContract: fetching its detail by id,
 * and creating, updating or deleting it from a ClassesDetailBean. Every call is composed with
 * RxHelpers.rxDataHelper, and on error it resumes with rxErrorHelper's stream. The three write
 * calls emit Observable<Any>, so callers get an untyped value rather than a bean.
 */
package com.dravivex.ehr.module.hr.mvp.model.classes

import api.HrApi
import app.classes.contract.ClassesDetailContract
import app.util3.RxHelpers
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesDetailBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

@ActivityScope
class ClassesNewModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi: HrApi)
    : BaseModel(repositoryManager), ClassesDetailContract.ClassesDetailModel {


    /**
     * 拉取当前班次详情
     */
    override fun obtainClassesDetail(id: String): Observable<ClassesDetailBean> {
        return hrApi.getClassesDetail(id)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun actionClassesInfo(detailBean: ClassesDetailBean): Observable<Any> {
        // Creating sends the whole bean to pushNewClasses; no field is checked or changed here
        // first.
        return hrApi.pushNewClasses(detailBean)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun updateClassesInfo(detailBean: ClassesDetailBean): Observable<Any> {
        // Updating also sends the full bean, so the server works from whatever fields the caller
        // set.
        return hrApi.updateNewClasses(detailBean)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun deleteClassesInfo(detailBean: ClassesDetailBean): Observable<Any> {
        // Deleting takes the full bean too, rather than only an id.
        return hrApi.deleteNewClasses(detailBean)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
