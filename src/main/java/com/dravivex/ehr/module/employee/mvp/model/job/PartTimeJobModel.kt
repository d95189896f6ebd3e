/*
 * Builds the part-time job requests (add, delete, detail and edit) against the injected
 * PartTimeApi and returns each as an Observable. Add and edit send a map with snake_case keys,
 * while delete and detail pass plain arguments. Every call ends with the RxHelpers error
 * transformer, but only add, detail and edit also apply the data transformer, so delete hands the
 * raw BaseResp to its subscriber.
 */
package com.dravivex.ehr.module.employee.mvp.model.job

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.entity.PartTimeDetailBean
import com.dravivex.common.sdk.http.BaseResp
import employee.api.PartTimeApi
import employ.mvp.PartTimeJobContract
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager
import app.util3.RxHelpers
@ActivityScope
/**兼职信息*/
class PartTimeJobModel @Inject constructor(iRepositoryManager: RepositoryManager, private val employeeApi: PartTimeApi) : BaseModel(iRepositoryManager), PartTimeJobContract.PartTimeJobModelContract {
    //新增兼职
    override fun addPartTime(employeeId: String, subDepId: String, subJobTitleId: String?): Observable<PartTimeDetailBean> {
        // A null subJobTitleId stays in the map as a sub_job_title_id entry with a null value, and
        // PartTimeApi decides how that is sent.
        val params = mutableMapOf<String, Any?>(
                "employee_id" to employeeId,
                "sub_dep_id" to subDepId,
                "sub_job_title_id" to subJobTitleId
        )
        return employeeApi.addPartTime(params)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    //单个删除兼职
    override fun delPartTime(employeeId: String, subDepId: String): Observable<BaseResp<Any>> {
        return employeeApi.delPartTime(employeeId, subDepId)
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    //根据兼职 ID 和公司 ID 获取兼职详情
    override fun getPartTimeDetail(id: String?, subDepId: String?, employeeId: String?): Observable<PartTimeDetailBean> {
        // Null arguments become empty strings here, so the API always receives three non-null
        // values.
        return employeeApi.getPartTimeDetail(id.orEmpty(), subDepId.orEmpty(), employeeId.orEmpty())
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    //根据兼职 ID 编辑兼职信息
    override fun updatePartTime(id: String, employeeId: String, subDepId: String, subJobTitleId: String?): Observable<PartTimeDetailBean> {
        // This uses the same keys as addPartTime plus "id", which selects the record to edit.
        val params = mutableMapOf<String, Any?>(
                "employee_id" to employeeId,
                "sub_dep_id" to subDepId,
                "sub_job_title_id" to subJobTitleId,
                "id" to id
        )
        return employeeApi.updatePartTime(params)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
