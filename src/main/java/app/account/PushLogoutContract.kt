/*
 * Declares the view, presenter and model contracts for logging out and for checking or closing
 * push delivery. The presenter's methods mirror the model's calls, which return RxJava
 * Observables. The view gets a success callback for logout, a callback carrying the push-open
 * result, and a hook for showing logout progress.
 */
package app.account

import com.dravivex.common.sdk.entity.PushCheckOpenBean
import com.dravivex.common.sdk.http.BaseResp

import io.reactivex.rxjava3.core.Observable

import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView

interface PushLogoutContract {

    interface PushLogoutView : BaseView {
        fun userLogoutSuccess()
        /**
         * Takes the same PushCheckOpenBean type that the model's miPushCheckOpen emits.
         */
        fun miPushCheckOpenSuccess(openBean: PushCheckOpenBean)
        fun showLogoutLoading()
    }

    interface PushLogoutPresenter : BasePresenter {
        fun userLogout()
        fun miPushCheckOpen(token: String)
        /**
         * pushAlias is nullable here and in the model's miPushClose, so callers may close push
         * with only a token.
         */
        fun miPushClose(token: String, pushAlias: String?)
    }

    interface PushLogoutModel : BaseModel {
        fun userLogout(): Observable<BaseResp<Any>>
        fun miPushCheckOpen(token: String): Observable<PushCheckOpenBean>
        //申请关闭推送
        fun miPushClose(token: String, pushAlias: String?): Observable<BaseResp<Any>>
    }

}
