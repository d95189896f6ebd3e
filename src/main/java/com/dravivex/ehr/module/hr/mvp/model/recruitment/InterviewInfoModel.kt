/*
 * Adapts the HR API's interview-info endpoints into RxJava Observables for an activity-scoped
 * presenter: one paged read plus delete, add and update writes. Only the paged read goes through
 * transformers, first rxDataHelper and then rxObjectsHelper. The three writes hand back the API's
 * BaseResp stream untouched. Add and update build an identical six-key parameter map, and update
 * differs only in passing the record id alongside it.
 */
package com.dravivex.ehr.module.hr.mvp.model.recruitment

import api.HrApi
import app.util3.RxHelpers.rxDataHelper
import app.util3.RxHelpers.rxObjectsHelper
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.entity.InterviewInfoBean
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.PageResp
import repository.RepositoryManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import interview.InterviewInfoContract

@ActivityScope
class InterviewInfoModel @Inject constructor(
    repositoryManager: RepositoryManager,
    private val hrApi: HrApi
) : BaseModel(repositoryManager), InterviewInfoContract.InterviewInfoModel2 {

    /**
     * p and limit go straight to the API, and rxObjectsHelper works on whatever rxDataHelper
     * emits, since the two are composed in that order.
     */
    override fun getInterviewInfo(p: Int, limit: Int): Observable<PageResp<List<InterviewInfoBean>>> {
        return hrApi.getInterviewInfo(p, limit)
            .compose(rxDataHelper())
            .compose(rxObjectsHelper())
    }

    override fun delInterviewInfo(interviewId: String): Observable<BaseResp<Any>> {
        return hrApi.delInterviewInfo(interviewId)
    }

    override fun addInterviewInfo(
        linkman: String,
        linkmanMobile: String,
        province_id: String?,
        city_id: String?,
        town_id: String?,
        address: String?
    ): Observable<BaseResp<Any>> {
        // The nullable location fields are still put, so a null province_id, city_id, town_id or
        // address stays in the map as a key with a null value.
        val params = mutableMapOf<String, Any?>().apply {
            put("linkman", linkman)
            put("linkman_mobile", linkmanMobile)
            put("province_id", province_id)
            put("city_id", city_id)
            put("town_id", town_id)
            put("address", address)
        }
        return hrApi.addInterviewInfo(params)
    }

    override fun updateInterviewInfo(
        interviewId: String,
        linkman: String,
        linkmanMobile: String,
        province_id: String?,
        city_id: String?,
        town_id: String?,
        address: String?
    ): Observable<BaseResp<Any>> {
        val params = mutableMapOf<String, Any?>().apply {
            put("linkman", linkman)
            put("linkman_mobile", linkmanMobile)
            put("province_id", province_id)
            put("city_id", city_id)
            put("town_id", town_id)
            put("address", address)
        }
        return hrApi.updateInterviewInfo(interviewId, params)
    }

}
