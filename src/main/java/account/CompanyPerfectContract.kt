/*
 * Contract for completing company details, split into presenter, model and view interfaces.
 * Presenter methods return nothing, model methods return RxJava Observables, and the view receives
 * results through callbacks. Invite lists come wrapped in BaseResp, while config items come as a
 * bare list. The completion call yields a RegisterSetCompanyInfo on the model side, but the view's
 * success callback receives a CompanyInfo.
 */
package account

import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.entity.EnterpriseConfigInfoBean
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CompleteInviteBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.PerfectInformationReqBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.RegisterSetCompanyInfo
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter
import mvp.IView

/**
 * 企业信息完善
 */
interface CompanyPerfectContract {


    /**
     * getAreaInfo has no model counterpart. perfectInformation adds an isCheckCompanyName flag,
     * true by default, which the model's perfectInformation does not take; the model instead
     * offers checkCompanyName as a separate call.
     */
    interface CompanyPerfectPresenter : IPresenter {
        /**
         * 获取邀请列表信息
         */
        fun getInviteList(mobile: String)

        /**
         * 获取配置信息
         */
        fun getConfigInfo(type: String)

        /**
         * 获取所在地区
         */
        fun getAreaInfo()

        /**
         * 企业信息完善
         */
        fun perfectInformation(reqBean: PerfectInformationReqBean, isCheckCompanyName: Boolean = true)
    }

    interface CompanyPerfectModel : IModel {
        /**
         * 获取邀请列表信息
         */
        fun getInviteList(mobile: String): Observable<BaseResp<List<CompleteInviteBean>>>

        /**
         * 获取准备为标签
         */
        fun getConfigInfo(type: String): Observable<List<EnterpriseConfigInfoBean.InfoBean>>

        /**
         * 判断公司名称是否锁定
         */
        fun checkCompanyName(companyName: String): Observable<BaseResp<Any>>

        /**
         * 企业信息完善
         */
        fun perfectInformation(reqBean: PerfectInformationReqBean): Observable<RegisterSetCompanyInfo>
    }

    /**
     * One presenter getConfigInfo(type) call lines up with two view callbacks that take the same
     * list type, one for company scale and one for industry type.
     */
    interface CompanyPerfectView : IView {
        /**
         * 获取公司规模成功
         */
        fun getCompanyScaleSuccess(companyScale:List<EnterpriseConfigInfoBean.InfoBean>)

        /**
         * 获取邀请列表信息成功
         */
        fun getInviteListSuccess(invites: List<CompleteInviteBean>)

        /**
         * 获取行业类型成功
         */
        fun getIndustryTypeSuccess(industrys: List<EnterpriseConfigInfoBean.InfoBean>)

        /**
        * 获取所在地区成功
         */
        fun getAreaSuccess()

        /**
         * 完善信息成功
         */
        fun perfectInformationSuccess(companyInfo: CompanyInfo)

        /**
         * 公司已存在
         */
        fun companyExist(msg: String)
    }
}
