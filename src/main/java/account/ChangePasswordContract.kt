/*
 * Change-password contract in which the presenter and model take the same three strings, with only
 * oldPassword nullable; the model answers with a BaseResp<Any>, and the view has only a success
 * callback.
 */
package account

import com.dravivex.common.sdk.http.BaseResp
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter
import mvp.IView

/**
 * 更改密码
 */
interface ChangePasswordContract {


    interface ChangePasswordPresenter2 : IPresenter{
        fun changePassword(oldPassword:String?,newPassword:String,newPasswordRepeated:String)
    }

    interface ChangePasswordModel2 : IModel{
        fun changePassword(oldPassword:String?,newPassword:String,newPasswordRepeated:String): Observable<BaseResp<Any>>
    }

    interface ChangePasswordView : IView{
        fun changePasswordSuccess()
    }
}
