package employ.mvp

import mvp.BaseModel
import app.mvp.base.BasePresenter2
import app.mvp.base.BaseView
import com.dravivex.common.sdk.entity.PartTimeDetailBean
import com.dravivex.common.sdk.http.BaseResp
import io.reactivex.rxjava3.core.Observable

/**
 * 功能作用：员工开始兼职Contract
 */
interface PartTimeJobContract {
    //View
    interface PartTimeJobViewContract : BaseView {
        //获取兼职详情成功
        fun getPartTimeDetailSuccess(detailBean: PartTimeDetailBean)

        //添加设置兼职成功
        fun addPartTimeSuccess(detailBean: PartTimeDetailBean)

        //编辑兼职信息成功
        fun updatePartTime(detailBean: PartTimeDetailBean)

        //删除兼职成功
        fun delPartTimeSuccess()
    }

    //Model
    interface PartTimeJobModelContract : BaseModel {
        /**
         * 获取兼职详情
         */
        fun getPartTimeDetail(id: String?, subDepId: String?, employeeId: String?): Observable<PartTimeDetailBean>

        /**
         * 添加设置兼职
         */
        fun addPartTime(employeeId: String, subDepId: String, subJobTitleId: String? = null): Observable<PartTimeDetailBean>

        /**
         * 编辑兼职信息
         */
        fun updatePartTime(id: String, employeeId: String, subDepId: String, subJobTitleId: String? = null): Observable<PartTimeDetailBean>

        /**
         * 删除兼职
         */
        fun delPartTime(employeeId: String, subDepId: String): Observable<BaseResp<Any>>
    }

    //Presenter
    interface PartTimeJobPresenterContract : BasePresenter2 {
        /**
         * 获取兼职详情
         */
        fun getPartTimeDetail(id: String?, subDepId: String?, employeeId: String?)

        /**
         * 添加设置兼职
         */
        fun addPartTime(employeeId: String, subDepId: String, subJobTitleId: String? = null)

        /**
         * 编辑兼职信息
         */
        fun updatePartTime(id: String, employeeId: String, subDepId: String, subJobTitleId: String? = null)

        /**
         * 删除兼职
         */
        fun delPartTime(employeeId: String, subDepId: String)
    }
}
