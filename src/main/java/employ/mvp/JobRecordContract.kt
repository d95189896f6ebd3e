package employ.mvp

import mvp.BaseModel
import app.mvp.base.BasePresenter2
import app.mvp.base.BaseView
import com.dravivex.common.sdk.entity.AppMultiDataBean
import io.reactivex.rxjava3.core.Observable

/**
 * 功能作用：任职记录Contract
 */
interface JobRecordContract {
    //View
    interface JobRecordViewContract : BaseView {
        //获取任职记录列表成功
        fun getJobRecordListSuccess(appMultiDataBean: AppMultiDataBean)

        //获取任职记录列表失败
        fun getJobRecordListFail(msg: String)

    }

    //Model
    interface JobRecordModelContract : BaseModel {
        /**
         * 获取任职记录列表
         */
        fun getJobRecordList(id: String): Observable<AppMultiDataBean>
    }

    //Presenter
    interface JobRecordPresenterContract : BasePresenter2 {
        /**
         * 获取任职记录列表
         */
        fun getJobRecordList(id: String)
    }
}
