/*
 * Declares the view, presenter and model roles for one shift's detail screen. The model turns a
 * shift id into an Observable of ClassesDetailBean. It runs update, delete and enable/disable as
 * Observable<Any> calls with no typed payload.
 */
package app.classes.contract

import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesDetailBean
import io.reactivex.rxjava3.core.Observable
import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

/**
 * Description: 班次详情
 */

interface ClassesDetailContract {

    /**
     * displayDetailInfo accepts null, so implementations must cope with a missing detail.
     * onSuccess is the single callback shared by delete, disable and enable.
     */
    interface ClassesDetailView : BaseView {

        //班次详情
        fun displayDetailInfo(detailBean: ClassesDetailBean?)

        // 删除/停用/启用班次成功
        fun onSuccess()

    }

    interface ClassesDetailPresenter : BasePresenter {

        //班次详情
        fun obtainClassesDetail(classesId: String)

        //更新班次
        fun updateClassesInfo(classesDetail: ClassesDetailBean)

        //删除班次
        fun deleteClassesInfo(classesDetail: ClassesDetailBean)

        // 停用和启用班次
        fun actionClassInfo(data: ClassesDetailBean)

    }

    /**
     * Here the enable/disable method is named actionClassesInfo, while the presenter's is
     * actionClassInfo.
     */
    interface ClassesDetailModel : BaseModel {

        //班次详情
        fun obtainClassesDetail(classesId: String): Observable<ClassesDetailBean>

        //更新班次
        fun updateClassesInfo(classesDetail: ClassesDetailBean): Observable<Any>

        //删除班次
        fun deleteClassesInfo(classesDetail: ClassesDetailBean): Observable<Any>

        // 停用和启用班次
        fun actionClassesInfo(data: ClassesDetailBean): Observable<Any>

    }

}
