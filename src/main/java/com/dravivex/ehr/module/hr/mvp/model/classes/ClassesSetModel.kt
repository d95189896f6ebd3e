/*
 * A read-only model for ClassesDetailLiteContract that fetches one shift's ClassesDetailBean by id
 * through HrApi.getClassesDetail. It composes the call with RxHelpers.rxDataHelper and switches to
 * rxErrorHelper's stream on error. It makes the same call as ClassesNewModel.obtainClassesDetail
 * but offers no create, update or delete.
 */
package com.dravivex.ehr.module.hr.mvp.model.classes

import api.HrApi
import app.classes.contract.ClassesDetailLiteContract
import app.util3.RxHelpers
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesDetailBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

@ActivityScope
class ClassesSetModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi: HrApi)
    : BaseModel(repositoryManager), ClassesDetailLiteContract.ClassesDetailLiteModel {


    /**
     * 拉取当前班次详情
     */
    override fun obtainClassesDetail(id: String): Observable<ClassesDetailBean> {
        return hrApi.getClassesDetail(id)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
