/*
 * This is the read-only form of the shift detail contract. The presenter takes a shift id, the
 * model returns an Observable of ClassesDetailBean, and the view shows it, possibly null. No
 * update, delete or status calls are declared.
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

interface ClassesDetailLiteContract {

    interface ClassesDetailLiteView : BaseView {

        //班次详情
        fun displayDetailInfo(detailBean: ClassesDetailBean?)

    }

    interface ClassesDetailLitePresenter : BasePresenter {

        //班次详情
        fun obtainClassesDetail(classesId: String)

    }

    interface ClassesDetailLiteModel : BaseModel {

        //班次详情
        fun obtainClassesDetail(classesId: String): Observable<ClassesDetailBean>

    }

}
