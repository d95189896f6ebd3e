/*
 * Runs the search screen's class lookup against the HR API, processing the paged result with
 * rxDataHelper and errors with rxErrorHelper.
 */
package com.dravivex.ehr.module.hr.mvp.model.search

import api.HrApi
import app.util3.RxHelpers.rxDataHelper
import app.util3.RxHelpers.rxErrorHelper
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import repository.RepositoryManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import search.SearchContract

/**
 * Description:搜索
 */
@ActivityScope
class SearchCommonModel @Inject constructor(repositoryManager: RepositoryManager,
                                            private val hrApi: HrApi) : BaseModel(repositoryManager), SearchContract.Model {

    /**
     * The caller's HashMap is handed to hrApi.getClasses as the whole query, so any paging or
     * filter keys must already be in it; this method adds none.
     */
    override fun obtainClasses(hashMap: HashMap<String, Any>): Observable<PageResp<MutableList<ClassesBean>>> {
        return hrApi.getClasses(hashMap)
            .compose(rxDataHelper())
            .onErrorResumeNext(rxErrorHelper())
    }

}
