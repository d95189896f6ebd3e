package com.dravivex.ehr.module.employee.mvp.presenter.job

import androidx.lifecycle.LifecycleOwner
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import employ.mvp.PartTimeJobContract
import javax.inject.Inject
import app.util3.RxHelpers
import app.util3.ehrAutoDispose

@ActivityScope
/**兼职信息*/
class PartTimeJobPresenter @Inject constructor(view: PartTimeJobContract.PartTimeJobViewContract?, model: PartTimeJobContract.PartTimeJobModelContract) : BasePresenter<PartTimeJobContract.PartTimeJobViewContract, PartTimeJobContract.PartTimeJobModelContract>(view, model), PartTimeJobContract.PartTimeJobPresenterContract {

    /*
    * 新增兼职
    * @param employeeId : 员工 ID
    * @param  subDepId : 公司 ID
    * @param  subJobTitleId : 兼职岗位 ID
    */
    override fun addPartTime(employeeId: String, subDepId: String, subJobTitleId: String?) {
        // Each call runs only while a view is attached; the view must be a LifecycleOwner so the
        // subscription ends with its lifecycle.
        mView?.let { viewContract ->
            mModel.addPartTime(employeeId, subDepId, subJobTitleId)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(viewContract as LifecycleOwner)
                    .subscribe(AddPartTimeObserver(viewContract))
        }

    }

    /*
    *  单个删除兼职
    * @param employeeId: 员工 ID
    * @param subDepId: 兼职公司 ID
    */
    override fun delPartTime(employeeId: String, subDepId: String) {
        // Delete reports success without any data; the view must refresh its list itself.
        mView?.let { viewContract ->
            mModel.delPartTime(employeeId, subDepId)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(viewContract as LifecycleOwner)
                    .subscribe(DelPartTimeObserver(viewContract))
        }
    }

    /*
    *  * 根据兼职 ID 和公司 ID 获取兼职详情
    * @param  id: 兼职 id
    * @param  subDepId: 兼职信息列表中对应的兼职公司 ID
    * @param employeeId: 员工 ID
    */
    override fun getPartTimeDetail(id: String?, subDepId: String?, employeeId: String?) {
        // All three ids may be null; the model sends them as empty strings.
        mView?.let { viewContract ->
            mModel.getPartTimeDetail(id, subDepId, employeeId)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(viewContract as LifecycleOwner)
                    .subscribe(PartTimeDetailObserver(viewContract))
        }
    }

    /*
      *   根据兼职 ID 编辑兼职信息
      * @param  id:兼职 id
      * @param employeeId: 员工 id
      * @param  subDepId:兼职信息列表中对应的兼职公司 ID
      * @param  subJobTitleId:兼职岗位 ID
      */
    override fun updatePartTime(id: String, employeeId: String, subDepId: String, subJobTitleId: String?) {
        // subJobTitleId may be null and is sent as a null value in the request map.
        mView?.let { viewContract ->
            mModel.updatePartTime(id, employeeId, subDepId, subJobTitleId)
                    .compose(RxHelpers.rxSchedulerHelper())
                    .ehrAutoDispose(viewContract as LifecycleOwner)
                    .subscribe(UpdatePartTimeObserver(viewContract))
        }
    }
}
